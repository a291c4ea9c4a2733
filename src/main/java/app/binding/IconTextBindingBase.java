package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;
import help.IconTextModel;

/**
 * Base for the menu subtitle cell: an icon and a label, both taken from the bound model.
 */
public abstract class IconTextBindingBase extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    public IconTextModel mIconText;

    public IconTextBindingBase(Object _bindingComponent, View _root, ImageView icon, TextView label) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setIconText(IconTextModel iconText);

    public static IconTextBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_menu_top_subtitle_cell, root, attachToRoot, null);
    }
}
