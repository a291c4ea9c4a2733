/*
 * Declares the binding type for a layout whose only named view is a banner AdView. inflate builds
 * one from the rectangle ad cell layout with the default binding component, and the concrete
 * subclass in this package does the view lookup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class AbstractAdBinding extends ViewDataBinding {
    public static final int DEFAULT_VARIANT = 0;
    @NonNull
    public final AdView adView;

    public AbstractAdBinding(Object _bindingComponent, View _root, AdView adView) {
        super(_bindingComponent, _root, 0);
        this.adView = adView;
    }

    public static AbstractAdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.fenletia.jw2.R.layout.view_rectangle_ad_cell, root, attachToRoot, null);
    }
}
