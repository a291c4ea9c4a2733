/*
 * Worker that uploads every queued beacon from the content provider's beacon queue in one batch
 * request, then deletes the sent rows. Rows are also deleted when the server rejects the batch
 * with a non-retryable status, while other failures keep them. Finally it counts the rows still
 * queued and asks WorkManager to retry if any remain, which also covers rows added during the run.
 */
package com.solvania.pusher;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.solvania.pusher.data.PusherProvider;

import java.util.ArrayList;

import network.Client;

import logging.Logger;
import pusher.PusherUtils;

import pusher.store.QueueEntry;
import pusher.store.Table2;

public class PusherTrackingBeaconTask extends Worker {

    public PusherTrackingBeaconTask(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Logger.info("start tracking beacon");
        Client client = PusherUtils.getClient().requestParams;
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();

        String authority = PusherProvider.getAuthority(context);
        ArrayList<QueueEntry> entries = new ArrayList<>();

        Cursor cursor = null;
        try {
            // A null projection, selection and sort order read every row and every column of the
            // beacon queue.
            cursor = resolver.query(Table2.BEACON_QUEUES.buildUri(authority), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing, so whenever the code below is reached, each of the >= 0 checks
                    // passes.
                    int idIndex = cursor.getColumnIndexOrThrow("_id");
                    int contentIndex = cursor.getColumnIndexOrThrow("content");
                    int createdAtIndex = cursor.getColumnIndexOrThrow("created_at");

                    QueueEntry entry = new QueueEntry();
                    if (idIndex >= 0) {
                        entry.id = cursor.getLong(idIndex);
                    }
                    if (contentIndex >= 0) {
                        entry.content = cursor.getString(contentIndex);
                    }
                    if (createdAtIndex >= 0) {
                        long createdAt = cursor.getLong(createdAtIndex);
                    }
                    entries.add(entry);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        boolean shouldRemoveBeacon = false;
        try {
            // The whole list goes out in one call, so a single failure keeps or drops all entries
            // together.
            client.updateBeacons(entries);
            shouldRemoveBeacon = true;
        } catch (PusherException ex) {
            Logger.error(ex, "error in sending beacon");
            PusherException.ErrorInfo info = ex.info;
            // Only the codes in nonRetryableCodes lead to deletion; any other status, including
            // -1, leaves the queue as it is for the next attempt.
            if (info.nonRetryableCodes.contains(info.statusCode)) {
                Logger.warn("request is cannot retryable. try to delete it.");
                shouldRemoveBeacon = true;
            }
        }

        if (shouldRemoveBeacon) {
            for (QueueEntry entry : entries) {
                // Entries with a negative id are logged and left alone rather than deleted.
                if (entry.id < 0) {
                    Logger.warn("beacon is not managed value");
                    continue;
                }
                Uri uri = Table2.BEACON_QUEUES.buildUri(PusherProvider.getAuthority(context));
                // withAppendedId adds the id as the last path segment, so id 7 targets only the
                // single row ending in /7.
                Uri contentUri = ContentUris.withAppendedId(uri, entry.id);
                context.getContentResolver().delete(contentUri, null, null);
            }
        }

        int remain = 0;
        try {
            resolver = context.getContentResolver();
            authority = PusherProvider.getAuthority(context);
            // The queue is queried again instead of being judged from entries, because both rows
            // kept after a failure and rows inserted during the upload must trigger a retry.
            cursor = resolver.query(Table2.BEACON_QUEUES.buildUri(authority), null, null, null, null);
            if (cursor != null) {
                remain = cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Retry lets WorkManager reschedule with its backoff, and success ends the work once the
        // queue is empty.
        if (remain > 0) {
            Logger.info("reschedule tracking beacon");
            return Result.retry();
        } else {
            Logger.info("finish tracking beacon");
            return Result.success();
        }
    }


}
