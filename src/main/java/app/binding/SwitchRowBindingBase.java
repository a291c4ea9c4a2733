/*
 * Declares the label, listener and checked variables and the switch view shared by switch-row
 * bindings, with abstract setters that subclasses implement; the 0 passed up means no observed
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import callback.CheckedChangeHandler;

public abstract class SwitchRowBindingBase extends ViewDataBinding {
    // variables
    public String labelText;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public boolean checked;
    // views
    public final   SwitchCompat switchView;

    public SwitchRowBindingBase(Object _bindingComponent, View _root
        , SwitchCompat switchView
        ) {
        super(_bindingComponent, _root, 0);
        this.switchView = switchView;
    }
    public abstract void setLabel(String labelText);
    public abstract void setChecked(boolean checked);
    public abstract void setOnCheckedListener(CheckedChangeHandler checkedChangeListener);

}
