/*
 * Binds a registration-receiving screen that has no variables but includes an app bar layout with
 * its own binding. The static tables tell mapBindings that the include sits in the root (slot 0)
 * and lands in slot 1, and that slots 2 to 22 are views found by id. The constructor passes the
 * app bar binding, the next-page button, the FAQ text, a divider and the retry text to
 * ButtonPanelBindingBase. Invalidation, pending checks and executeBindings are forwarded to the
 * app bar binding, and a change it reports sets dirty bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class RegistrationReceivingBinding extends ButtonPanelBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"view_appbar_layout"}, new int[]{1}, new int[]{R.layout.view_appbar_layout});
        final SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.scrollView3, 2);
        views.put(R.id.startGuideline16, 3);
        views.put(R.id.startGuideline32, 4);
        views.put(R.id.endGuideline32, 5);
        views.put(R.id.endGuideline16, 6);
        views.put(R.id.registrationReceivingHeader, 7);
        views.put(R.id.registrationReceivingGuide, 8);
        views.put(R.id.mailImageView, 9);
        views.put(R.id.registrationReceivingStatusGuideMain, 10);
        views.put(R.id.registrationReceivingStatusGuideComplement, 11);
        views.put(R.id.nextPageButton, 12);
        views.put(R.id.registrationReceivingDivider2, 13);
        views.put(R.id.nondeliveryGuideTitle, 14);
        views.put(R.id.startDotView1, 15);
        views.put(R.id.nondeliveryGuide1, 16);
        views.put(R.id.startDotView2, 17);
        views.put(R.id.nondeliveryGuide2, 18);
        views.put(R.id.startDotView3, 19);
        views.put(R.id.nondeliveryGuide3, 20);
        views.put(R.id.retryTextView, 21);
        views.put(R.id.receivingFaqTextView, 22);
    }

    public RegistrationReceivingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private RegistrationReceivingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As the id table lists them, slots 12, 22, 13 and 21 are the next-page button, the FAQ
        // text, the divider and the retry text.
        super(bindingComponent, root, (AppBarBinding) bindings[1], (Button) bindings[12], (TextView) bindings[22],
                (View) bindings[13], (TextView) bindings[21]);
        // initialize
        mDirtyFlags = -1;
        // include
        ViewDataBinding includedAppBar = this.appBar;
        if (includedAppBar != null) {
            // Registering the app bar as contained is what routes its change notices into
            // onFieldChange below.
            setContainedBinding(includedAppBar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // root tag
        root.setTag(R.id.dataBinding, this);
        // invalidate
        invalidateAll();
    }

    // field change callback: 0 is the included app bar
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange((AppBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChange(AppBarBinding localFieldObj, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true; any other id reports no change.
            case 0 : // changed
            {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true; // changed
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the app bar counts as pending here, so a caller waiting on this
        // binding also waits for the include.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the all-views bit; the app bar is invalidated as well, so its next pass
            // refreshes everything it owns.
            mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read because this layout binds nothing itself;
            // the pass only runs the app bar's bindings.
            mDirtyFlags = 0;
        }
        // children bindings
        executeBindingsOn(this.appBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
