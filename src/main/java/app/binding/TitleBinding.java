/*
 * Base binding of the menu divider layout, holding its text view and divider view.
 * GuideBindingImpl receives its two dividers as instances of this type, and inflate() builds the
 * layout on its own through inflateInternal.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Title Layout with Divider
 */
public abstract class TitleBinding extends ViewDataBinding {
    public static final int NONE;
    public final TextView textView;
    public final View divider;

    static {
        NONE = 0;
    }

    public TitleBinding(Object _bindingComponent, View _root, TextView textView, View divider) {
        // 0 observable local fields; the two views are only held, not bound to data.
        super(_bindingComponent, _root, 0);
        this.textView = textView;
        this.divider = divider;
    }

    public static TitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_menu_divider, root, attachToRoot, null);
    }
}
