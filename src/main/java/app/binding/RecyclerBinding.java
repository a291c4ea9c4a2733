/*
 * Binds a layout with a root ConstraintLayout and one recycler view, which is found by id into
 * slot 1 of a two-slot array and passed to RecyclerBindingBase. The layout has no variables or
 * expressions. invalidateAll only sets bit 0x1 and requests a rebind, and executeBindings only
 * clears the bits, after which hasPendingBindings reports false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletia.jw2.R;

public final class RecyclerBinding extends RecyclerBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        final SparseIntArray sViews = new SparseIntArray();
        sViewsWithIds = sViews;
        sViews.put(R.id.recyclerView, 1);
    }

    public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gets no include table, because this layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        // initialize
        mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // root tag
        root.setTag(R.id.dataBinding, this);
        // invalidate
        invalidateAll();
    }

    // field change callback; this layout observes no fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces the -1 the constructor set, so a new binding holds exactly 0x1
            // until its first pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
