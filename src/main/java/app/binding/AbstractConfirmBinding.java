/*
 * Gives typed access to a confirmation screen made of an included app bar, two text views and a
 * button, which the concrete subclass fills in after it maps the layout's views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractConfirmBinding extends ViewDataBinding {
    @NonNull
    public final AppBarBinding appBarBinding;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final Button confirmButton;

    public AbstractConfirmBinding(Object _bindingComponent, View _root, AppBarBinding appBarBinding, TextView messageText, TextView emailText, Button confirmButton) {
        // One local field, which the subclass uses for change notices from the included app bar
        // binding.
        super(_bindingComponent, _root, 1);
        this.appBarBinding = appBarBinding;
        this.messageText = messageText;
        this.emailText = emailText;
        this.confirmButton = confirmButton;
    }
}
