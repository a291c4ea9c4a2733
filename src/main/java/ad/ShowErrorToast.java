/*
 * Runnable that shows a long toast in the SDK context with a test-mode message naming the error
 * reason and the slot's spot id.
 */
package ad;

import android.widget.Toast;

public final class ShowErrorToast implements Runnable {

    public final AdSlot2 slot;

    public final AdErrorReason error;

    public ShowErrorToast(AdSlot2 slot, AdErrorReason error) {
        this.slot = slot;
        this.error = error;
    }

    @Override
    public final void run() {
        AdSdk adSdk = AdSdk.instance;
        StringBuilder builder = new StringBuilder();
        // The message has three lines: a fixed header, the error's enum name and the unit's sid.
        builder.append("i-mobile Test Mode Message \n")
                .append("[error] ").append(error).append("\n")
                .append("[spot id] ").append(slot.unit.sid);
        Toast.makeText(adSdk.context, builder.toString(), Toast.LENGTH_LONG).show();
    }

}
