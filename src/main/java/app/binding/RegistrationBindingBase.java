package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the mail-address registration binding: the app bar include, the address field with its
 * error text, the Google sign-in button and the submit button.
 */
public abstract class RegistrationBindingBase extends ViewDataBinding {
    public final AppBarBinding appBarBinding;
    public final View divider;
    public final View divider2;
    public final EditText emailAddressEditText;
    public final TextView errorText;
    public final ImageButton nextButton;
    public final Button submitButton;

    public RegistrationBindingBase(Object _bindingComponent, View _root, AppBarBinding appBarBinding, View divider, View divider2,
            EditText emailAddressEditText, TextView errorText, ImageButton nextButton, Button submitButton) {
        super(_bindingComponent, _root, 1);
        this.appBarBinding = appBarBinding;
        this.divider = divider;
        this.divider2 = divider2;
        this.emailAddressEditText = emailAddressEditText;
        this.errorText = errorText;
        this.nextButton = nextButton;
        this.submitButton = submitButton;
    }
}
