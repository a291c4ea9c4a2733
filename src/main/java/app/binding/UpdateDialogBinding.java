/*
 * Binds the update dialog layout, which has no variables. The constructor maps six slots, hands
 * the update button and close text to the base class, keeps the root frame as rootLayout and tags
 * the root view with this binding. executeBindings() only clears the single dirty flag, so a pass
 * changes no view; it only ends the pending state that hasPendingBindings() reports.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenletia.jw2.R;

public final class UpdateDialogBinding extends UpdateDialogBindingBase {
    /**
     * Slots 1 to 5 are the image, title, description, update button and close text, and slot 0 is
     * the root, giving the count of 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final  FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.descriptionTextView, 3);
        sViewsWithIds.put(R.id.updateButton, 4);
        sViewsWithIds.put(R.id.closeText, 5);
    }

    public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private UpdateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base constructor takes the root first and the binding component last, unlike the
        // other base classes here.
        super(root, (Button) bindings[4]
            , (TextView) bindings[5]
        , bindingComponent);
        TextView descriptionTextView = (TextView) bindings[3];
        ImageView imageView = (ImageView) bindings[1];
        TextView titleTextView = (TextView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This replaces the all-ones value from the mDirtyFlags initializer with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag has no variable. It keeps hasPendingBindings() true from construction until executeBindings()
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is read from the flags before clearing them, because no view depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}
