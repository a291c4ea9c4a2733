/*
 * Builds POST requests to a base URL for device registration, beacon updates and notification
 * opens. Each builds its URL from baseUrl plus a path, adds queryParams to the URL and assembles
 * the request through RequestBuilder. updateBeacons and openNotification run on the caller's
 * thread. enqueue runs a request on one background "Pusher" thread and delivers its callback on
 * the Android main thread.
 */
package network;

import com.solvania.pusher.PusherException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import logging.Logger;
import pusher.PusherListener;
import pusher.store.QueueEntry;
import pusher.store.QueueItem;

public final class Client {
    public Map<String, Object> queryParams;
    /**
     * The header pairs the client was given (service and api_key).
     */
    public Map<String, Object> headers;
    public final String baseUrl;
    public final ExecutorService executor;
    public final MainThreadExecutor mainExecutor;

    public Client(String baseUrl) {
        ExecutorService executor = Executors.newSingleThreadExecutor(PusherThreadFactory.INSTANCE);
        this.baseUrl = baseUrl;
        this.executor = executor;
        this.mainExecutor = new MainThreadExecutor();
    }

    public final PostRequest registerDevice(String deviceToken) throws PusherException {
        // Checked before any building, so a missing token fails as PusherException before anything
        // is sent.
        if (deviceToken == null) {
            throw new PusherException("token == null");
        }
        try {
            RequestBuilder builder = new RequestBuilder(buildUrl("api/v2/customers"));
            builder.addQueryParams(queryParams);
            builder.jsonParams.put("device_type", "2");
            builder.jsonParams.put("device_token", deviceToken);
            // Nulling attributes makes build skip the "attributes" array, so the body holds only
            // device_type and device_token.
            builder.attributes = null;
            return builder.build();
        } catch (JSONException e) {
            Logger.error(e, "json building error");
            throw new PusherException(e);
        }
    }

    public final void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }

    // async request
    public final void enqueue(Request request, PusherListener callback) {
        // The executor has a single thread, so queued requests run one at a time in submission
        // order.
        RequestTask t = new RequestTask(request, callback, this.executor, this.mainExecutor);
        executor.execute(new RequestRunnable(t));
    }

    public final String buildUrl(String path) {
        StringBuilder builder = new StringBuilder();
        // No separator is added, so a base of "x/" with "api/v2/customers" gives
        // "x/api/v2/customers".
        builder.append(baseUrl);
        builder.append(path);
        return builder.toString();
    }

    public final void updateBeacons(ArrayList<QueueEntry> entries) throws PusherException {
        PostRequest request;
        try {
            JSONArray attributes = new JSONArray();
            for (QueueEntry e : entries) {
                // Each entry's content is parsed as a JSON object, and one malformed entry fails
                // the whole batch before anything is sent.
                attributes.put(new JSONObject(e.content));
            }
            RequestBuilder builder = new RequestBuilder(buildUrl("api/v2/customers/beacons"));
            builder.addQueryParams(queryParams);
            builder.jsonParams.put("attributes", attributes);
            request = builder.build();
        } catch (JSONException e) {
            Logger.error(e, "json building error");
            throw new PusherException(e);
        }
        // Runs outside the try, so HTTP failures reach the caller as the PusherException from
        // execute and are not logged here.
        request.execute();
    }

    public final void openNotification(QueueItem item) throws PusherException {
        PostRequest request;
        try {
            RequestBuilder builder = new RequestBuilder(buildUrl("api/v2/customers/open_notification"));
            builder.addQueryParams(queryParams);
            // A non-null body makes build send this content as-is, ignoring jsonParams and
            // attributes.
            builder.body = item.content;
            request = builder.build();
        } catch (JSONException e) {
            Logger.error(e, "json building error");
            throw new PusherException(e);
        }
        request.execute();
    }

    public enum PusherThreadFactory implements ThreadFactory {
        INSTANCE;

        @SuppressWarnings("NullableProblems")
        @Override public final Thread newThread(Runnable runnable) {
            // Each thread is named "Pusher" and runs at the lowest priority.
            Thread result = new Thread(runnable, "Pusher");
            result.setPriority(Thread.MIN_PRIORITY);
            return result;
        }
    }

}
