/*
 * Declares a header's menu and refresh buttons and a badged flag. A subclass's setBadged() stores
 * the flag and shows it on the menu button.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshHeaderBinding extends ViewDataBinding {
    public final ImageButton menuButton;
    public final ImageButton refreshButton;

    public boolean mBadged;

    public RefreshHeaderBinding(Object obj, View view, ImageButton imageButton, ImageButton imageButton2) {
        super(obj, view, 0);
        this.menuButton = imageButton;
        this.refreshButton = imageButton2;

    }


    public abstract void setBadged(boolean z);

    /** Read side of setBadged, so Kotlin callers write isBadged through the setter. */
    public boolean isBadged() {
        return mBadged;
    }
}
