/*
 * Holds a cancel image and a recycler view for a layout with no variables, and passes 0 observable
 * local fields to ViewDataBinding; MenuBinding fills both views from its layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
    public final ImageView menuCancel;
    public final RecyclerView recyclerView;

    public ImageRecyclerBinding(Object _bindingComponent, View _root, ImageView menuCancel,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.menuCancel = menuCancel;
        this.recyclerView = recyclerView;
    }
}
