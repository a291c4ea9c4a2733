package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextImageBinding extends ViewDataBinding {
    public static final int DEFAULT_VARIANT = 0;

    /**
     * Exposes no view fields; 0 means no included binding is observed.
     */
    public AbstractTextImageBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
