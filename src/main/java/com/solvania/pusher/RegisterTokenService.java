/*
 * Worker that posts a device token to the server and, after that succeeds, stores it on the shared
 * client through setDeviceToken. buildRequest packages the token as input data and is how
 * PusherTokenListenerService enqueues this worker. Missing Play services or an empty token fail
 * the work outright. A PusherException with a non-retryable status also fails it, and any other
 * status retries it.
 */
package com.solvania.pusher;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import network.Client;

import logging.Logger;
import pusher.PusherUtils;

public class RegisterTokenService extends Worker {

    public static OneTimeWorkRequest buildRequest(String token) {
        Data data = new Data(Collections.singletonMap("token", token));
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(RegisterTokenService.class)
                .addTag("RegisterTokenService");
        // only run with a connected network
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // The work waits until any connected network is available, and no charging requirement is
        // set.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        constraintsBuilder.setRequiresCharging(false);
        // 180 seconds becomes 180000 ms; this delay applies to content URI triggers, and this
        // builder adds none.
        constraintsBuilder.setTriggerContentUpdateDelay(TimeUnit.SECONDS.toMillis(180), TimeUnit.MILLISECONDS);
        return requestBuilder
                .setConstraints(constraintsBuilder.build())
                .setInputData(data)
                .build();
    }

    public RegisterTokenService(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Logger.info("start sending token task");
        if (!PusherUtils.isPlayServicesAvailable(getApplicationContext())) {
            Logger.warn("play services are unavailable");
            return Result.failure();
        }

        // This reads the key that buildRequest set; if the request was built without it, the
        // result is null and the empty check fails the work.
        String token = getInputData().getString("token");
        if (TextUtils.isEmpty(token)) {
            Logger.warn("token is empty");
            return Result.failure();
        }

        Client client = PusherUtils.getClient().requestParams;
        try {
            client.registerDevice(token).execute();
        } catch (PusherException ex) {
            Logger.error(ex, "error in post token");
            PusherException.ErrorInfo info = ex.info;
            if (info.nonRetryableCodes.contains(info.statusCode)) {
                Logger.warn("error is cannot retryable. marked as failure.");
                return Result.failure();
            } else {
                Logger.info("reschedule sending token task");
                return Result.retry();
            }
        }

        // The token is stored only after registerDevice finished without throwing, so no failure
        // path reaches setDeviceToken.
        PusherUtils.getClient().setDeviceToken(token);
        return Result.success();
    }

}
