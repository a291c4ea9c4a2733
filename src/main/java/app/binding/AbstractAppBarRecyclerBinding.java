/*
 * Gives typed access to a layout made of an included app bar and a RecyclerView, with the concrete
 * subclass supplying both views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractAppBarRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarBinding appBarBinding;
    @NonNull
    public final RecyclerView recyclerView;

    public AbstractAppBarRecyclerBinding(Object _bindingComponent, View _root, AppBarBinding appBarBinding, RecyclerView recyclerView) {
        // The single local field tracks the included app bar binding.
        super(_bindingComponent, _root, 1);
        this.appBarBinding = appBarBinding;
        this.recyclerView = recyclerView;
    }
}
