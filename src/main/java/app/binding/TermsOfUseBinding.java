/*
 * Binds a terms-of-use agreement screen that has no variables. The id table places seven views in
 * slots 2 to 8, and the constructor hands the agree button, check box, agreement text and notice
 * text to AgreementBinding. The only work executeBindings does is give the agree button its
 * rounded background. It applies that background only when bit 0x2, set by invalidateAll, is
 * present, so the background is set once per full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenletia.jw2.R;

public final class TermsOfUseBinding extends AgreementBinding {
    // views
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        final SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.imageView3, 2);
        views.put(R.id.updatedTermsOfUseTextView, 3);
        views.put(R.id.noticeGuideTextView, 4);
        views.put(R.id.TermsOfServiceCheckView, 5);
        views.put(R.id.textView6, 6);
        views.put(R.id.agreementCheckBox, 7);
        views.put(R.id.agreementTextView, 8);
    }

    public TermsOfUseBinding(DataBindingComponent bindingComponent, View root) {
        // The agree button in slot 1 and the root in slot 0 have no id-table entries; the
        // constructor clears their tags once the array is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TermsOfUseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (CheckBox) bindings[7], (TextView) bindings[8],
                (TextView) bindings[4]);
        // initialize
        mDirtyFlags = -1;
        agreeButton.setTag(null);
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
            // Assigning 0x2 replaces the constructor's -1; executeBindings tests only this bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // init
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            if ((dirtyFlags & 0x2L) != 0) {
                dirtyFlags |= 0x8L;
            }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // The drawable is loaded through AppCompatResources with the button's own context, so
            // it resolves against that context's theme.
            this.agreeButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.agreeButton.getContext(), R.drawable.bg_large_rounded_primary_button));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
