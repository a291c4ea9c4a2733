/*
 * Firebase messaging service whose onNewToken schedules RegisterTokenService to send each newly
 * issued token; scheduling errors are logged, not rethrown.
 */
package com.solvania.pusher;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.work.WorkManager;

import logging.Logger;

public class PusherTokenListenerService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        Object[] args = new Object[0];
        Logger.debug("onNewToken", args);
        try {
            OneTimeWorkRequest request = RegisterTokenService.buildRequest(token);
            // A unique work name with REPLACE means a newer token cancels any still-pending
            // registration of an older one.
            WorkManager.getInstance(this).enqueueUniqueWork(
                    "TOKEN_WORKER_ID", ExistingWorkPolicy.REPLACE, request);
            Logger.info("scheduled sending token task");
        } catch (Exception e) {
            Logger.error(e, "error in scheduling");
        }
    }

}
