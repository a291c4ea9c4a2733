package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.top.wifi.TopPageEvents;

/**
 * Exposes no views of its own. RefineBindingImpl only checks that the included text layout holds
 * the refine button.
 */
public abstract class RefineBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public RefineBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    /**
     * Sets the item to use in data binding expressions in this instance of RefineBinding.
     * @param refineOption TopPageEvents
     */
    public abstract void setRefineOption(TopPageEvents refineOption);

    /**
     * The handler last set; the refine cell's Kotlin callers write it as a property.
     */
    protected TopPageEvents mRefineOption;

    public TopPageEvents getRefineOption() { return mRefineOption; }

    public static RefineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_ssid_list_filter_condition_cell, root, attachToRoot, null);
    }
}
