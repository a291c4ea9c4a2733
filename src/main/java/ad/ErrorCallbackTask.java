/*
 * Runs on the unit's handler and tells the unit's listener, if one is set, that the ad closed. The
 * listener is read when the task runs, not when it is posted.
 */
package ad;

public final class ErrorCallbackTask implements Runnable {
    public final AdSlot2 listenerHolder;

    public ErrorCallbackTask(AdSlot2 listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void run() {
        AdListener listener = this.listenerHolder.unit.listener;
        if (listener != null) {
            listener.onClosed();
        }
    }
}
