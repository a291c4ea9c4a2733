/*
 * Binding type for the empty-state cell of the map SSID list; it exposes no views or variables,
 * and inflate builds it from the matching layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextImageBinding extends ViewDataBinding {
    public static final int DEFAULT_VARIANT = 0;

    public AbstractTextImageBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public static AbstractTextImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_map_ssid_cell_empty_view, root, attachToRoot, null);
    }
}
