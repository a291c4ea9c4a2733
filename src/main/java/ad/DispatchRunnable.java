/*
 * Runnable that tells the slot unit's listener the ad has finished, doing nothing when no listener
 * is set.
 */
package ad;

public final class DispatchRunnable implements Runnable {

    public final AdSlot2 adSlot;

    public DispatchRunnable(AdSlot2 adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public final void run() {
        AdUnit settings = adSlot.unit;
        if (settings.listener != null) {
            settings.listener.onAdFinished();
        }
    }
}
