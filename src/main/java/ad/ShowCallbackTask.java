/*
 * Runs on the unit's handler and calls onReady on the unit's listener as it stands when the task
 * runs, skipping a null listener.
 */
package ad;

public final class ShowCallbackTask implements Runnable {
    public final AdSlot2 listenerHolder;

    public ShowCallbackTask(AdSlot2 listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void run() {
        AdListener listener = this.listenerHolder.unit.listener;
        if (listener != null) {
            listener.onReady();
        }
    }
}
