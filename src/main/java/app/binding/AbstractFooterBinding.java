/*
 * Base binding for the footer cell layout, with no view fields or variables; its static inflate
 * builds the binding for that layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFooterBinding extends ViewDataBinding {
    public static final int NONE = 0x0;

    public AbstractFooterBinding(Object _bindingComponent, View _root) {
        // Zero local fields are observed for change.
        super(_bindingComponent, _root, 0);
    }

    public static AbstractFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_menu_top_footer_cell, root, attachToRoot, null);
    }
}
