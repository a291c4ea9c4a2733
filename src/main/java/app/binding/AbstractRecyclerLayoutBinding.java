/*
 * Gives typed access to a layout of a ConstraintLayout root holding a RecyclerView; the concrete
 * subclass finds both views and passes them in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public AbstractRecyclerLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, RecyclerView recyclerView) {
        // Zero local fields, because nothing observable is tracked.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
