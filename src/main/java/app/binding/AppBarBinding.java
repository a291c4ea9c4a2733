/*
 * Base binding for the app bar include, exposing its CustomToolbar as a final field with no
 * variables and no observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarBinding extends ViewDataBinding {
    // views
    public final com.fenletia.jfw2.view.CustomToolbar toolbar;

    public AppBarBinding(Object _bindingComponent, View _root, com.fenletia.jfw2.view.CustomToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

   }
