/*
 * Timer task whose run method, on the Timer's background thread, calls onTick on the owner
 * ProgressTimer's listeners.
 */
package ad.bridge;

import java.util.TimerTask;

public final class TimerProgressTask extends TimerTask {
    public final ProgressTimer owner;

    public TimerProgressTask(ProgressTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (int i = 0; i < owner.listeners.size(); i++) {
            owner.listeners.get(i).onTick();
        }
    }
}
