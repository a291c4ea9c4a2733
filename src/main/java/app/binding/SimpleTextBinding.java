package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;
import help.HelpListItem;
import help.HelpListItemClickListener;

/**
 * Base for the menu link cell: the row's text, its menu item and the listener a tap goes to.
 */
public abstract class SimpleTextBinding extends ViewDataBinding {
    public final TextView textView;
    public HelpListItem model;
    public HelpListItemClickListener data;

    public SimpleTextBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public abstract void setModel(HelpListItem model);

    public abstract void setData(HelpListItemClickListener data);

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_menu_link_cell, root, attachToRoot, null);
    }
}
