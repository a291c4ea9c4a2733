/*
 * Holds the update dialog's update button and close text for subclasses, and passes 0 observed
 * fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UpdateDialogBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final TextView closeText;
    public final Button updateButton;
    public UpdateDialogBindingBase(View _root, Button updateButton, TextView closeText, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.closeText = closeText;
        this.updateButton = updateButton;
    }
}
