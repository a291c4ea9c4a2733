/*
 * Binding type that exposes only the root LinearLayout of its layout; it tracks no observable
 * fields, so the third constructor argument is zero.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public AbstractLinearBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
