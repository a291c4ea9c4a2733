/*
 * Binding type for a settings row with an icon, a title, a divider and a switch. The concrete
 * subclass keeps the four public variables, sets each one through its abstract setter, and copies
 * them onto the views in its next binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import callback.CheckedChangeHandler;

public abstract class AbstractSwitchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View divider;
    @NonNull
    public final SwitchCompat switchView;
    /**
     * Receives the switch's checked changes once the next binding pass attaches it.
     */
    @Nullable
    public CompoundButton.OnCheckedChangeListener listener;
    @Nullable
    public String text;
    public boolean checked;
    /**
     * Shows or hides the icon, title and divider in the subclass; it does not touch the switch.
     */
    public boolean enabled;

    public AbstractSwitchBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleView, View divider, SwitchCompat switchView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.divider = divider;
        this.switchView = switchView;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setText(String text);

    public abstract void setShowAttention(boolean enabled);

    public abstract void setOnCheckedListener(CheckedChangeHandler listener);
}
