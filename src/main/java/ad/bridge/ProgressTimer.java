/*
 * Holds tick listeners, a tick period in milliseconds and the current java.util.Timer, which
 * startVideo replaces and cancelTimer stops.
 */
package ad.bridge;

import android.util.SparseArray;

import java.util.Timer;

public final class ProgressTimer implements TimerOwner {
    public final SparseArray<TimerTickListener> listeners = new SparseArray<>();
    public final int intervalMillis;
    public Timer timer;

    public ProgressTimer(int interval) {
        intervalMillis = interval;
    }

    /**
     * Does nothing when no timer is set; clearing the field lets the next start create a fresh
     * timer.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
