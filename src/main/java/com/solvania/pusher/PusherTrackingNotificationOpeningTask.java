/*
 * Worker that reads every queued notification-open record from the content provider and reports
 * each one to the server in its own request. A record is removed through QueueRemover once it is
 * sent, or once the server answers with a non-retryable status; other failures leave it queued.
 * The queue is then counted again through the remover's context, and the work is retried while any
 * rows remain.
 */
package com.solvania.pusher;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solvania.pusher.data.PusherProvider;

import java.util.ArrayList;

import network.Client;

import logging.Logger;
import pusher.PusherUtils;

import pusher.store.QueueItem;
import pusher.store.QueueRemover;
import pusher.store.Table2;

public class PusherTrackingNotificationOpeningTask extends Worker {

    public PusherTrackingNotificationOpeningTask(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Logger.info("start tracking notification opening task");
        Client client = PusherUtils.getClient().requestParams;
        Context context = getApplicationContext();
        QueueRemover remover = new QueueRemover(context);
        ContentResolver resolver = context.getContentResolver();

        String authority = PusherProvider.getAuthority(context);
        ArrayList<QueueItem> items = new ArrayList<>();

        Cursor cursor = null;
        try {
            // A null projection, selection and sort order read every row and column of the
            // open-notification queue.
            cursor = resolver.query(Table2.OPEN_NOTIFICATION_QUEUES.buildUri(authority),
                    null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int idIndex = cursor.getColumnIndexOrThrow("_id");
                    int contentIndex = cursor.getColumnIndexOrThrow("content");
                    int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");

                    QueueItem item = new QueueItem();
                    if (idIndex >= 0) {
                        item.id = cursor.getLong(idIndex);
                    }
                    if (contentIndex >= 0) {
                        item.content = cursor.getString(contentIndex);
                    }
                    if (createdAtIndex >= 0) {
                        // created_at is copied onto each item here, so it travels with the item
                        // into openNotification.
                        item.createdAt = cursor.getLong(createdAtIndex);
                    }
                    items.add(item);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        for (QueueItem item : items) {
            try {
                // One request per item means a failure affects only that item and the loop
                // continues; remove runs only when openNotification returns without throwing.
                client.openNotification(item);
                remover.remove(item);
            } catch (PusherException ex) {
                Logger.error(ex, "error in sending opening");
                PusherException.ErrorInfo info = ex.info;
                // For example, a 404 removes the item, while a 500 or a status of -1 keeps it for
                // the next run.
                if (info.nonRetryableCodes.contains(info.statusCode)) {
                    Logger.warn("id %d is cannot retryable. try to delete it.", item.id);
                    remover.remove(item);
                }
            }
        }

        Context removerContext = remover.context;
        int remain = 0;
        try {
            resolver = removerContext.getContentResolver();
            authority = PusherProvider.getAuthority(removerContext);
            // Any row left here, whether it failed retryably or arrived meanwhile, makes
            // WorkManager retry the whole run, which sends every remaining queued item again.
            cursor = resolver.query(Table2.OPEN_NOTIFICATION_QUEUES.buildUri(authority),
                    null, null, null, null);
            if (cursor != null) {
                remain = cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (remain > 0) {
            Logger.info("reschedule sending opening");
            return Result.retry();
        } else {
            Logger.info("finish sending opening");
            return Result.success();
        }
    }

}
