/*
 * Binds five plain strings to five text views: each abstract setter stores its string, and the
 * subclass pushes it to the matching view on the next rebind. A second set of setters lets the
 * all-SSID filter list reuse the same five slots under its own names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextRowsBinding extends ViewDataBinding {
    public final TextView emailView;
    public final TextView addressView;
    public final TextView postalCodeView;
    public final TextView nameView;
    public final TextView phoneView;
    public String name;
    public String email;
    public String address;
    public String phone;
    public String postalCode;
    public AbstractTextRowsBinding(Object _bindingComponent, View _root,
        TextView emailView, TextView addressView, TextView postalCodeView, TextView nameView,
        TextView phoneView) {
        // No observable fields, so the strings reach the views only through the setters, never
        // through change notifications.
        super(_bindingComponent, _root, 0);
        this.emailView = emailView;
        this.addressView = addressView;
        this.postalCodeView = postalCodeView;
        this.nameView = nameView;
        this.phoneView = phoneView;
    }
    public abstract void setName(String name);
    public abstract void setPhone(String phone);
    public abstract void setEmail(String email);
    public abstract void setAddress(String address);
    public abstract void setPostalCode(String postalCode);

    // The all-SSID list's names for the filter condition texts, in the order of their binding ids.
    public void setAutoConnectCondition(String autoConnectCondition) { setAddress(autoConnectCondition); }
    /**
     * Each alias forwards to a setter with a different name, so setDetailText fills postalCode and
     * postalCodeView, and setTotalCount fills phone and phoneView.
     */
    public void setDetailText(String detailText) { setPostalCode(detailText); }
    public void setRegionCondition(String regionCondition) { setName(regionCondition); }
    public void setTotalCount(String totalCount) { setPhone(totalCount); }
    public void setTotalLabel(String totalLabel) { setEmail(totalLabel); }
}
