/*
 * Declares the views and variables of the view_ssid_switch_cell layout. The views are a switch,
 * title, icon, close and more buttons and a drawee avatar. The variables are flags, a count, a
 * TopPageEvents handler and an SSIDSwitchItem listener. Subclasses implement the abstract setters,
 * the getters read the stored variables back, and inflate() builds the binding through
 * ViewDataBinding.inflateInternal with no binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import app.top.wifi.TopPageEvents;
import com.fenletia.jfw2.ui.top.SSIDListItem;

public abstract class TopSettingsBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    // views
    public final   SwitchCompat switchView;
    public final   TextView titleView;
    public final   ConstraintLayout rootLayout;
    public final   ImageView iconView;
    public final   ImageButton closeButton;
    public final   ImageButton moreButton;
    public final   SimpleDraweeView avatarView;
    // variables
    public boolean enabled;
    public boolean expanded;
    protected TopPageEvents handler;
    public SSIDListItem.SSIDSwitchItem listener;
    protected boolean showBadge;
    protected int count;
    protected boolean showDivider;

    public TopSettingsBindingBase(Object _bindingComponent, View _root
        , SwitchCompat switchView
        , TextView titleView
        , ConstraintLayout rootLayout
        , ImageView iconView
        , ImageButton closeButton
        , ImageButton moreButton
        , SimpleDraweeView avatarView
        ) {
        // Passes 0 as the count of observed fields, so only the setters can mark this binding for
        // a rebind.
        super(_bindingComponent, _root, 0);
        this.switchView = switchView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.closeButton = closeButton;
        this.moreButton = moreButton;
        this.avatarView = avatarView;
    }
    public abstract void setEnabledFlag(boolean flag);
    public abstract void setExpandedFlag(boolean flag);
    public abstract void setItemListener(SSIDListItem.SSIDSwitchItem listener);
    public abstract void setCount(int count);
    public abstract void setHandler(TopPageEvents handler);
    public abstract void setShowBadge(boolean badge);
    public abstract void setShowDivider(boolean divider);

    // Getters under the setters' names, so Kotlin callers write the variables through the setters.
    public boolean getEnabledFlag() { return enabled; }
    public boolean getExpandedFlag() { return showBadge; }
    public SSIDListItem.SSIDSwitchItem getItemListener() { return listener; }
    public int getCount() { return count; }
    public TopPageEvents getHandler() { return handler; }
    public boolean getShowBadge() { return expanded; }
    public boolean getShowDivider() { return showDivider; }

    /**
     * attachToRoot is passed straight through, so with true the inflated view is added to root.
     * The declared return type is this base class, so callers work through the abstract setters.
     */
    public static TopSettingsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_ssid_switch_cell, root, attachToRoot, null);
    }
}
