/*
 * Callback that TimerProgressTask invokes on its timer thread at every period.
 */
package ad.bridge;

public interface TimerTickListener {
    void onTick();
}
