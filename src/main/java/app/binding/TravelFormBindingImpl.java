/*
 * Concrete binding for the travel questionnaire form. It maps seventeen slots: the included app
 * bar in slot 1 and fifteen views found by id. It passes fourteen of those views plus the app bar
 * to the base type, adopts the app bar binding as a child and marks everything dirty. Its binding
 * pass clears the flags and runs the child's bindings, and app bar changes reach it through
 * onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.torrazo.SpinnerSelectionViewModel;

import com.fenletia.jw2.R;

public final class TravelFormBindingImpl extends AbstractTravelFormBinding {
    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        INCLUDES = new IncludedLayouts(17);
        // Root slot 0 includes the app bar layout, whose binding goes to slot 1.
        INCLUDES.setIncludes(0, new String[]{"view_appbar_layout"}, new int[]{1}, new int[]{R.layout.view_appbar_layout});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.text_be_using_service_title, 2);
        VIEW_ID_MAP.put(R.id.genderSpinner, 3);
        VIEW_ID_MAP.put(R.id.yearOfBirthSpinner, 4);
        VIEW_ID_MAP.put(R.id.text_parental_consent_is_required, 5);
        VIEW_ID_MAP.put(R.id.other_language_questionnaire, 6);
        VIEW_ID_MAP.put(R.id.text_travel_plans_in_Japan_title, 7);
        VIEW_ID_MAP.put(R.id.numberOfVisitSpinnerTitle, 8);
        VIEW_ID_MAP.put(R.id.numberOfVisitSpinner, 9);
        VIEW_ID_MAP.put(R.id.purposeOfVisitSpinnerTitle, 10);
        VIEW_ID_MAP.put(R.id.purposeOfVisitSpinner, 11);
        VIEW_ID_MAP.put(R.id.withWhomSpinnerTitle, 12);
        VIEW_ID_MAP.put(R.id.withWhomSpinner, 13);
        VIEW_ID_MAP.put(R.id.lengthOfStaySpinnerTitle, 14);
        VIEW_ID_MAP.put(R.id.lengthOfStaySpinner, 15);
        // These fill slots 2 to 16, one slot per id.
        VIEW_ID_MAP.put(R.id.nextPageButton, 16);
    }

    public TravelFormBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, TravelFormBindingImpl.INCLUDES, TravelFormBindingImpl.VIEW_ID_MAP));
    }

    private TravelFormBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example, the gender
        // spinner is slot 3, length of stay is slot 15 and the next button is slot 16, so keep
        // both lists in step when the layout changes.
        super(bindingComponent, root, (AppBarBinding) bindings[1], (Spinner) bindings[3], (Spinner) bindings[15], (TextView) bindings[14], (Button) bindings[16], (Spinner) bindings[9], (TextView) bindings[8], (ConstraintLayout) bindings[6], (Spinner) bindings[11], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[7], (Spinner) bindings[13], (TextView) bindings[12], (Spinner) bindings[4]);
        this.dirtyFlags = -1L;
        final TextView parentalConsentText = (TextView) bindings[5];
        // the included app bar binding reports to this binding
        if (this.appBarBinding != null) {
            setContainedBinding(this.appBarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The app bar's pending bindings run inside this pass.
        executeBindingsOn(this.appBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        // Reports pending even when only the app bar has work.
        if (this.appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending, and the child is invalidated next so that a full
            // refresh reaches it too.
            this.dirtyFlags = 8L;
        }
        this.appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the included app bar binding.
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
        // Field id 0 sets bit 1 and reports a change; other ids leave the flags alone.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final SpinnerSelectionViewModel viewModel) {
        // Only stores the model for getViewModel; no dirty bit or rebind follows.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here; the model is set only through setViewModel.
        return false;
    }
}
