/*
 * Declares a binding with two icons and one label, whose model is a wifi status bar item and whose
 * enabled flag is a plain boolean; subclasses implement setModel and setEnabled.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.top.wifi.TopPageWifiStatusBarViewItem;

public abstract class IconTextBinding extends ViewDataBinding {
    public final ImageView iconLeft;
    public final TextView label;
    public final ImageView iconRight;
    public TopPageWifiStatusBarViewItem mModel;
    public boolean mFlag;

    public IconTextBinding(Object _bindingComponent, View _root,
            ImageView iconLeft, TextView label, ImageView iconRight) {
        super(_bindingComponent, _root, 0);
        this.iconLeft = iconLeft;
        this.label = label;
        this.iconRight = iconRight;
    }

    public abstract void setModel(TopPageWifiStatusBarViewItem model);

    public abstract void setEnabled(boolean flag);

    /** The top screen's name for the status bar's model. */
    public TopPageWifiStatusBarViewItem getStatusItem() {
        return mModel;
    }

    /**
     * Goes through setModel, so a subclass's setter can mark the binding dirty instead of only
     * writing mModel.
     */
    public void setStatusItem(TopPageWifiStatusBarViewItem statusItem) {
        setModel(statusItem);
    }
}
