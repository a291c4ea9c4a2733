/*
 * A WorkManager worker that synchronously obtains the Firebase Cloud Messaging registration token
 * and returns it as output data under the key "token". It fails without retry when Play services
 * are unavailable or the token call throws, retries when the token comes back empty, and succeeds
 * otherwise.
 */
package com.solvania.pusher;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;

import logging.Logger;
import pusher.PusherUtils;

public class FetchTokenService extends Worker {

    public FetchTokenService(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Logger.info("start fetching token task");
        if (!PusherUtils.isPlayServicesAvailable(getApplicationContext())) {
            Logger.warn("play services are unavailable");
            return Result.failure();
        }

        String token;
        try {
            FirebaseMessaging firebaseMessaging;
            // getInstance is called while holding the FirebaseMessaging class lock, so concurrent
            // callers of this block run it one at a time.
            synchronized (FirebaseMessaging.class) {
                firebaseMessaging = FirebaseMessaging.getInstance();
            }
            Task<String> task = firebaseMessaging.getToken();
            // Tasks.await blocks this background worker thread until the token task completes, and
            // a failed task surfaces as an exception caught below.
            token = Tasks.await(task);
        } catch (Exception e) {
            Logger.error(e, "error in fetch token");
            return Result.failure();
        }
        Logger.info("token = %s", token);

        if (TextUtils.isEmpty(token)) {
            Logger.warn("token is empty");
            // An empty token counts as transient, so WorkManager reschedules the work instead of
            // ending it.
            return Result.retry();
        }

        Data outputData = new Data(Collections.singletonMap("token", token));
        Data.toByteArrayInternal(outputData);
        return Result.success(outputData);
    }

}
