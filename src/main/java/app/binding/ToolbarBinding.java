/*
 * Concrete binding for the app bar layout, which has no variables. The constructor maps two slots,
 * passes slot 1 to the base class as the toolbar, clears the root AppBarLayout's binding tag,
 * registers itself on the root and calls invalidateAll, which sets bit 0x1 and schedules a pass.
 * hasPendingBindings stays true until that pass's executeBindings clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenletia.jfw2.view.CustomToolbar;
import com.fenletia.jw2.R;

public final class ToolbarBinding extends AppBarBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // custom_toolbar is found by id into slot 1; slot 0, the AppBarLayout root, comes from its
        // binding tag.
        viewsWithIds.put(R.id.custom_toolbar, 1);
    }

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (CustomToolbar) bindings[1]);

        final AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
        appBarLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * There are no bindings to apply. Clearing the flags is what makes hasPendingBindings() return false
     * afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
