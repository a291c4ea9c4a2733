/*
 * Holds one request with its listener and the executors for running it and delivering its
 * callback.
 */
package network;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import pusher.PusherListener;

public final class RequestTask<T extends Request> {
    public final T request;
    public final PusherListener callback;
    public final Executor workExecutor;
    public final Executor callbackExecutor;

    public RequestTask(Request request, PusherListener callback, ExecutorService workExecutor, MainThreadExecutor callbackExecutor) {
        // Unchecked cast: T is not verified at runtime, so a mismatch fails only where request is
        // used as T.
        this.request = (T) request;
        this.callback = callback;
        this.workExecutor = workExecutor;
        this.callbackExecutor = callbackExecutor;
    }

}
