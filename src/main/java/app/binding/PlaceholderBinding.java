/*
 * A binding with no views, values or observed fields; its constructor takes the view first, then
 * the component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
    public static final int VIEW_ID;

    static {
        VIEW_ID = 0;
    }

    public PlaceholderBinding(View view, Object obj) {
        super(obj, view, 0);
    }
}
