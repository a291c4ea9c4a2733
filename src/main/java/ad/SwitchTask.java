/*
 * Runnable that does one of two jobs chosen by action. With 0 it casts target to AdSlot2 and sends
 * onDisplayed to its unit's listener. With any other value it casts target to ImageHolder and
 * shows the source bitmap when one exists. The target's type must match the action or the cast
 * throws ClassCastException; AdSlot2 posts it with 0.
 */
package ad;

import android.graphics.Bitmap;

public final class SwitchTask implements Runnable {
    public final int action;
    public final AdListener target;

    public SwitchTask(AdListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                AdSlot2 holder = (AdSlot2)this.target;
                AdListener listener = holder.unit.listener;
                if (listener != null) {
                    listener.onDisplayed();
                }
                break;
            default:
                ImageHolder image = (ImageHolder)this.target;
                Bitmap bitmap = image.source.bitmap;
                if (bitmap != null) {
                    image.imageTarget.showImage(bitmap);
                }
        }

    }
}
