/*
 * Holds the views and six variables of a connection status header for a generated subclass, which
 * implements the setters and binds the values into the views. The protected and public fields back
 * the getters, and two alias setters route through the abstract setters so the subclass's handling
 * still runs. inflate() builds this binding straight from the header layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBindingBase extends ViewDataBinding {
    public static final int __oneX_state_none;
    protected String detail;
    /**
     * enabled is a boxed Boolean, so it may be null as well as true or false.
     */
    public Boolean enabled;
    public int state;
    protected String footer;
    protected String subtitle;
    protected String title;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    static {
        __oneX_state_none = 0;
    }

    public StatusBindingBase(Object _bindingComponent, View _root, android.widget.TextView countText, android.widget.TextView detailText, android.widget.TextView footerText, android.widget.TextView hintText, android.view.View divider, android.widget.TextView labelText, android.widget.ProgressBar progressBar, android.widget.TextView subtitleText, android.widget.TextView titleText
        ) {
        // Zero observed-field slots: none of the variables is tracked, so changes reach the views
        // only through the setters.
        super(_bindingComponent, _root, 0);
        this.countText = countText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.divider = divider;
        this.labelText = labelText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setState(int state);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setTitle(@Nullable String title);
    public abstract void setFooter(@Nullable String footer);
    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setDetail(@Nullable String detail);

    // Getters under the setters' names, so Kotlin callers write the variables through the setters;
    // enabledFlag and statusCode are the header cell's names for enabled and state.
    public String getDetail() { return detail; }
    public String getFooter() { return footer; }
    public String getSubtitle() { return subtitle; }
    public String getTitle() { return title; }
    public Boolean getEnabledFlag() { return enabled; }
    /**
     * Delegating to the abstract setter means whatever the subclass does on a set also runs for
     * this alias.
     */
    public void setEnabledFlag(@Nullable Boolean enabledFlag) { setEnabled(enabledFlag); }
    public int getStatusCode() { return state; }
    public void setStatusCode(int statusCode) { setState(statusCode); }

    public static StatusBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is returned as this type, so the header layout must produce a binding
        // of this class or a subclass, or the cast fails at runtime.
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_recently_connection_header, root, attachToRoot, null);
    }
}
