/*
 * Concrete binding for the empty-state cell layout: it maps four slots, keeps no views in fields
 * and registers itself on the root. It has no variables or observed fields, so its binding pass
 * only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class TextImageBindingImpl extends AbstractTextImageBinding {
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {

        VIEW_ID_MAP = new SparseIntArray();
        TextImageBindingImpl.VIEW_ID_MAP.put(R.id.textView, 1);
        TextImageBindingImpl.VIEW_ID_MAP.put(R.id.textView2, 2);
        // Slots 1 to 3 come from ids, and slot 0 is the ConstraintLayout root.
        TextImageBindingImpl.VIEW_ID_MAP.put(R.id.imageView, 3);
    }

    public TextImageBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root, two text views and an image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, TextImageBindingImpl.VIEW_ID_MAP));
    }

    private TextImageBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        final ImageView imageView = (ImageView) bindings[3];
        final TextView textView = (TextView) bindings[1];
        final TextView textView2 = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so that it is found again by view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 1 and schedules the first pass.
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
            // True only between invalidateAll and the next pass.
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observed fields exist, so every change notice returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
