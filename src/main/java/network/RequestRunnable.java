/*
 * Runs one RequestTask on the worker thread and hands its outcome to the task's callback executor.
 */
package network;

import com.solvania.pusher.PusherException;

public final class RequestRunnable implements Runnable {
    public final RequestTask task;

    public RequestRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final RequestTask task = this.task;
        try {
            // Blocks this worker thread until the request finishes.
            final Response response = task.request.execute();
            // With a null callback the request is fire-and-forget: both result and PusherException
            // are dropped.
            if (task.callback != null) {
                task.callbackExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        task.callback.onSuccess(response.body);
                    }
                });
            } 
        } catch (final PusherException pe) {
            if (task.callback != null) {
                task.callbackExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // Only PusherException is forwarded; other exceptions from execute are not
                        // caught here.
                        task.callback.onMessage(pe);
                    }
                });
            }
        }
    }
}
