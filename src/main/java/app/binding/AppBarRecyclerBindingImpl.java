/*
 * Concrete binding for a layout with an included app bar and a RecyclerView. The constructor maps
 * three slots, adopts the app bar binding as a child and marks everything dirty. After that, each
 * pass of this binding also runs the child's pending bindings, and changes in the child mark this
 * binding dirty through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletia.jw2.R;

public final class AppBarRecyclerBindingImpl extends AbstractAppBarRecyclerBinding {
    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        INCLUDES = new IncludedLayouts(3);
        // Root slot 0 includes the app bar layout, whose binding lands in slot 1.
        INCLUDES.setIncludes(0, new String[]{"view_appbar_layout"}, new int[]{1}, new int[]{R.layout.view_appbar_layout});
        VIEW_ID_MAP = new SparseIntArray();
        AppBarRecyclerBindingImpl.VIEW_ID_MAP.put(R.id.recycler_view, 2);
    }

    public AppBarRecyclerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Slot 2 is the RecyclerView found by id, and slot 1 holds the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, AppBarRecyclerBindingImpl.INCLUDES, AppBarRecyclerBindingImpl.VIEW_ID_MAP));
    }

    private AppBarRecyclerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (AppBarBinding) bindings[1], (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        // the included app bar binding reports to this binding
        if (this.appBarBinding != null) {
            setContainedBinding(this.appBarBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The child binding runs after the flags are cleared, so its own dirty state decides what
        // it updates.
        executeBindingsOn(this.appBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        // A child with pending work counts as pending here too, so callers that flush this binding
        // also flush the app bar.
        if (this.appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidating the child as well makes a full refresh reach the app bar views.
        this.appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the included app bar binding, the only field tracked.
        switch (localFieldId) {
            case 0: {
                return this.onChangeAppBarBinding((AppBarBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeAppBarBinding(final AppBarBinding AppBarBinding, final int n) {
        // Only field id 0 counts as a change; other ids return false and leave the flags alone.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
