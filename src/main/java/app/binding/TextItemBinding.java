package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.top.wifi.TopPageEvents;
import com.fenletia.jw2.R;

/**
 * Base for the "more" cell of the SSID list: its text, and the top-page events a tap goes to.
 */
public abstract class TextItemBinding extends ViewDataBinding {
    public final TextView textView;
    protected TopPageEvents item;
    protected String text;

    public TextItemBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public abstract void setItem(TopPageEvents item);

    public abstract void setText(String text);

    public TopPageEvents getItem() { return item; }

    public String getText() { return text; }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_ssid_list_more_cell, root, attachToRoot, null);
    }
}
