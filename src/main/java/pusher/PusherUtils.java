/*
 * Static helpers around the shared PusherClient. They check that Play Services is available, hand
 * out the client, and schedule tracking when a notification is opened. scheduleOpenTracking
 * records the push id in the user row, queues an item with the id and a timestamp in the
 * open-notification queue table, and enqueues one unique tracking job. pusherClient must be set
 * before getClient or scheduleOpenTracking is called.
 */
package pusher;

import logging.Logger;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.solvania.pusher.PusherTrackingNotificationOpeningTask;
import com.solvania.pusher.data.PusherProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;


import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import pusher.store.Table2;
import pusher.store.QueueItem;
import pusher.store.QueueRemover;
import pusher.store.UserStore;

public final class PusherUtils {
    /**
     * PlayService 가 사용가능한지 검사하고 결과를 반환한다.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        // Any code but SUCCESS, such as a missing or outdated Play Services, is logged with its
        // numeric value and gives false.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if(result != ConnectionResult.SUCCESS) {
            Logger.warn("Google Play Service is not available. result code" + result );
            return false;
        }
        return true;
    }

    public static PusherClient pusherClient;

    /**
     * Throws instead of returning null, so callers never see an uninitialized client. The lock
     * only covers this read.
     */
    public static synchronized PusherClient getClient() {
        if(pusherClient == null) {
            throw new NullPointerException("pusherClient == null, Pusher is not initialized.");
        }

        return pusherClient;
    }

    public static void scheduleOpenTracking(Bundle extras) {
        PusherClient client = PusherUtils.getClient();

        // remember the last push id
        String lastPushId = extras.getString("push_id");
        UserStore store = client.store;
        ContentValues values = store.newContentValues();
        values.put("last_push_id", lastPushId);
        store.context.getContentResolver().insert(ContentUris.withAppendedId(store.getContentUri(), 1L), values);

        if(extras.containsKey("push_id")) {
            int pushId = 0;
            try {
                // A non-numeric push_id logs the bundle and returns. last_push_id is already
                // saved, but nothing is queued or scheduled.
                pushId = Integer.parseInt(extras.getString("push_id"));
            } catch (NumberFormatException e) {
                Logger.error(e, "push_id cannot parse from extras: %s", extras);
                return;
            }
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+09:00"));
            // date
            String date = "";

            // Builds a 14-digit yyyyMMddHHmmss stamp in the fixed GMT+09:00 zone. MONTH is
            // zero-based, hence the +1, and every part except the year is zero-padded to two
            // digits.
            if (calendar != null) {
                date = String.format("%1$02d", calendar.get(Calendar.MONTH) + 1);
                date = date + String.format("%1$02d", calendar.get(Calendar.DAY_OF_MONTH));
                date = calendar.get(Calendar.YEAR) + date;

                String time = String.format("%1$02d", calendar.get(Calendar.HOUR_OF_DAY));
                time += String.format("%1$02d", calendar.get(Calendar.MINUTE));
                time += String.format("%1$02d", calendar.get(Calendar.SECOND));
                date = date + time;
            }

            // Epoch milliseconds, whatever the calendar's zone.
            long createdAt = calendar.getTimeInMillis();

            // queue the opened notification
            HashMap<String, Object> content = new HashMap<>(2);
            // push_id goes into the JSON as a number, since it was parsed to an int, while date
            // stays a string.
            content.put("push_id", pushId);
            content.put("date", date);
            QueueItem item = new QueueItem();
            item.content = new JSONObject(content).toString();
            item.createdAt = createdAt;

            QueueRemover queueStore = client.queueStore;
            ContentValues queueValues = new ContentValues();
            queueValues.put("content", item.content);
            queueValues.put("created_at", Long.valueOf(item.createdAt));
            Context context = queueStore.context;
            ContentResolver resolver = context.getContentResolver();
            String authority = PusherProvider.getAuthority(context);
            // Each open adds its own queue row under the provider authority, even when the
            // tracking job below replaces an earlier one.
            resolver.insert(Table2.OPEN_NOTIFICATION_QUEUES.buildUri(authority), queueValues);

            // start tracking
            Constraints.Builder cb = new Constraints.Builder();
            cb.setRequiredNetworkType(NetworkType.CONNECTED);
            cb.setRequiresCharging(false);
            cb.setTriggerContentUpdateDelay(TimeUnit.SECONDS.toMillis(60), TimeUnit.MILLISECONDS);

            Constraints constraint = cb.build();
            OneTimeWorkRequest work =
                    new OneTimeWorkRequest.Builder(PusherTrackingNotificationOpeningTask.class)
                            .addTag("PusherTrackingNotificationOpeningTask")
                            .setConstraints(constraint)
                            .build();

            // Replace any enqueued work
            WorkManager.getInstance(client.context)
                    .enqueueUniqueWork("PusherTrackingNotificationOpeningTask",
                            ExistingWorkPolicy.REPLACE,
                            work);
            Logger.debug("schedule tracking notification opening task");
        }
    }
}
