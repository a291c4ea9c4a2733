/*
 * Declares the view handles and stored values for an action row. It holds an icon, a button, and
 * five values: enabled, checked, click handler, title and button text. A concrete subclass writes
 * these values through the abstract setters and applies them to the views in its binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public abstract class ActionItemBinding extends ViewDataBinding  {


    public final Button actionButton;
    public final ImageView iconView;
    public boolean mEnabled;
    public boolean mChecked;
    public View.OnClickListener mClickHandler;
    public String mTitle;
    public String mButtonText;

    public ActionItemBinding(Object obj, View view, ImageView imageView, Button button) {
        super(obj, view, 0);
        this.iconView = imageView;
        this.actionButton = button;
    }
    public abstract void setTitle(String str);

    public abstract void setEnabled(boolean z);

    public abstract void setChecked(boolean z);

    public abstract void setButtonText(String str);

    public abstract void setClickHandler(ClickListener clickHandler);
}
