/*
 * Holds the views of a button panel layout with an included app bar, for a generated subclass to
 * bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarBinding appBar;
    @NonNull
    public final android.widget.Button btnAction;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.view.View overlay;
    @NonNull
    public final android.widget.TextView titleText;

    public ButtonPanelBindingBase(Object _bindingComponent, View _root, AppBarBinding appBar, android.widget.Button btnAction, android.widget.TextView message, android.view.View overlay, android.widget.TextView titleText
        ) {
        // The last argument reserves one observed-field slot, through which change events from a
        // tracked object reach a subclass's onFieldChange().
        super(_bindingComponent, _root, 1);
        this.appBar = appBar;
        this.btnAction = btnAction;
        this.message = message;
        this.overlay = overlay;
        this.titleText = titleText;
    }

}
