/*
 * Holds the views of a layout with an included app bar and two buttons, and passes a count of one
 * observed field to ViewDataBinding for subclasses to use.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBindingBase extends ViewDataBinding {
    // views
    public final   AppBarBinding includedLayout;
    public final   Button firstButton;
    public final   Button secondButton;

    public ButtonBarBindingBase(Object _bindingComponent, View _root
        , AppBarBinding includedLayout
        , Button firstButton
        , Button secondButton
        ) {
        super(_bindingComponent, _root, 1);
        this.includedLayout = includedLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

}
