/*
 * Concrete binding for a ConstraintLayout holding a RecyclerView: it maps two slots, hands both
 * views to the base type and registers itself on the root. With no variables, each binding pass
 * only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletia.jw2.R;

public final class RecyclerLayoutBindingImpl extends AbstractRecyclerLayoutBinding {
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 1 is the RecyclerView, and slot 0 is the root.
        RecyclerLayoutBindingImpl.VIEW_ID_MAP.put(R.id.recyclerView, 1);
    }

    public RecyclerLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, RecyclerLayoutBindingImpl.VIEW_ID_MAP));
    }

    private RecyclerLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        // Clears the binding tag on the root layout once mapBindings has found it.
        this.rootLayout.setTag(null);
        // Registers this binding on the root so that a lookup by view returns it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, because hasPendingBindings only tests for zero.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing observable is tracked, so no change is accepted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
