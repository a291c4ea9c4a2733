/*
 * Holds the label and arrow views of one help-list row, plus the item it shows and the click
 * handler for it. A subclass stores those two variables through setItem and setHandler and
 * refreshes the views from them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import help.BadgedLinkItem;
import help.HelpListItemClickListener;

public abstract class AbstractImageTextRowBinding extends ViewDataBinding {
    public final TextView labelText;
    public final ImageView arrowImage;
    public BadgedLinkItem item;
    public HelpListItemClickListener handler;
    public AbstractImageTextRowBinding(Object _bindingComponent, View _root,
        TextView labelText, ImageView arrowImage) {
        // The 0 tells the data binding base that this binding registers no observable local
        // fields.
        super(_bindingComponent, _root, 0);
        this.labelText = labelText;
        this.arrowImage = arrowImage;
    }
    public abstract void setItem(BadgedLinkItem item);
    public abstract void setHandler(HelpListItemClickListener handler);
    public static final int bindingFlags;
    static {
        bindingFlags = 0;
    }

    /**
     * Inflates the badged-link cell layout with no binding component, so the library builds
     * whatever binding that layout maps to.
     */
    public static AbstractImageTextRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_menu_badged_link_cell, root, attachToRoot, null);
    }
}
