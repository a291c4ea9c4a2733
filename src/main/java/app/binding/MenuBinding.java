/*
 * Binds a menu layout that has no variables. The static table places three views found by id into
 * a four-slot array, and the constructor passes the cancel image in slot 1 and the recycler view
 * in slot 3 to ImageRecyclerBinding. The dirty-bit methods keep the usual binding contract, but
 * executeBindings has nothing to write, so a rebind only clears the bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletia.jw2.R;

public final class MenuBinding extends ImageRecyclerBinding {
    // views
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        final SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        // The root LinearLayout occupies slot 0, which needs no id entry.
        views.put(R.id.menuTopCancell, 1);
        views.put(R.id.menuTitleText, 2);
        views.put(R.id.recycler_view, 3);
    }

    public MenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (RecyclerView) bindings[3]);
        // initialize
        mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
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
            // 0x1 is the only bit, and invalidateAll sets it; hasPendingBindings stays true until
            // executeBindings clears it.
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
