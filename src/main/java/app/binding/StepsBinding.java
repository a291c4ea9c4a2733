/*
 * Concrete binding for the registration steps layout, which has no variables and binds nothing at
 * runtime. The constructor maps 17 slots from the root, hands six of them to the base class as
 * typed fields, clears the root layout's binding tag and registers itself on the root.
 * invalidateAll sets bit 0x1 and schedules a pass whose executeBindings only clears the flags, so
 * hasPendingBindings turns false once that pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class StepsBinding extends AbstractStepsBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.titleText, 1);
        viewsWithIds.put(R.id.guideline, 2);
        viewsWithIds.put(R.id.guideline2, 3);
        viewsWithIds.put(R.id.step1Layout, 4);
        viewsWithIds.put(R.id.step1Icon, 5);
        viewsWithIds.put(R.id.step1TitleText, 6);
        viewsWithIds.put(R.id.step1Text, 7);
        viewsWithIds.put(R.id.step2Layout, 8);
        viewsWithIds.put(R.id.step2Icon, 9);
        viewsWithIds.put(R.id.step2TitleText, 10);
        viewsWithIds.put(R.id.step2Text, 11);
        viewsWithIds.put(R.id.step3Layout, 12);
        viewsWithIds.put(R.id.step3Icon, 13);
        viewsWithIds.put(R.id.step3TitleText, 14);
        viewsWithIds.put(R.id.step3Text, 15);
        viewsWithIds.put(R.id.startRegistrationButton, 16);
    }

    public StepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0, the root, comes from its binding tag; slots 1 to 16 are filled by id from
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewsWithIds));
    }

    private StepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only six slots are kept, e.g. the start button from slot 16 and step3Layout from slot
        // 12; the title, guideline, step title and step 3 icon and text slots are not stored.
        super(bindingComponent, root
        , (Button) bindings[16], (ImageView) bindings[5], (TextView) bindings[7],
        (ImageView) bindings[9], (TextView) bindings[11], (ConstraintLayout) bindings[12]
        );

        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply. Clearing the flags lets hasPendingBindings() report no pending work.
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
