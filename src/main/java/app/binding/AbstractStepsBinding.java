/*
 * Base binding for the registration steps layout, exposing the start registration button, the
 * first two steps' icon and text views and the third step's layout as final fields set once in the
 * constructor; it declares no variables and no inflate helper.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractStepsBinding extends ViewDataBinding {
    // views
    public final android.widget.Button startRegistrationButton;
    public final android.widget.ImageView step1Icon;
    public final android.widget.TextView step1Text;
    public final android.widget.ImageView step2Icon;
    public final android.widget.TextView step2Text;
    public final androidx.constraintlayout.widget.ConstraintLayout step3Layout;

    public AbstractStepsBinding(Object _bindingComponent, View _root, android.widget.Button startRegistrationButton, android.widget.ImageView step1Icon, android.widget.TextView step1Text, android.widget.ImageView step2Icon, android.widget.TextView step2Text, androidx.constraintlayout.widget.ConstraintLayout step3Layout) {
        // Zero local fields are observed for change.
        super(_bindingComponent, _root, 0);
        this.startRegistrationButton = startRegistrationButton;
        this.step1Icon = step1Icon;
        this.step1Text = step1Text;
        this.step2Icon = step2Icon;
        this.step2Text = step2Text;
        this.step3Layout = step3Layout;
    }

   }
