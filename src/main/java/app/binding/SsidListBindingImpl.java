/*
 * Binds the SSID list screen as a container with no values of its own. An app bar, filter
 * condition rows and a section index are included as child bindings around a RecyclerView. Child
 * changes and invalidateAll() set dirty bits only to get a pass scheduled. executeBindings()
 * clears the bits without reading them and runs each include's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletia.jw2.R;

public final class SsidListBindingImpl extends ListContentBinding  {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES = includedLayouts;
        // The array has five slots. The root in slot 0 includes the app bar, filter condition and
        // section index into slots 1, 2 and 3, and the RecyclerView, found by id, fills slot 4.
        includedLayouts.setIncludes(0, new String[]{"view_appbar_layout", "view_ssid_list_filter_condition", "view_section_index"}, new int[]{1, 2, 3}, new int[]{R.layout.view_appbar_layout, R.layout.view_ssid_list_filter_condition, R.layout.view_section_index});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.recyclerView, 4);
    }

    public SsidListBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEW_IDS));
    }

    // The bound views are mapped once and shared between the super call and the body.
    private SsidListBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // The base parameters run app bar, list, section index, filter, so slots 1, 4, 3 and 2 are
        // passed in that order.
        super(component, view, (AppBarBinding) objects[1], (RecyclerView) objects[4], (SectionIndexBinding) objects[3], (AbstractTextRowsBinding) objects[2]);

        ViewDataBinding viewDataBinding = this.appBar;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }

        ((ConstraintLayout) objects[0]).setTag(null);

        ViewDataBinding viewDataBinding2 = this.sectionIndex;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }

        ViewDataBinding viewDataBinding3 = this.filterCondition;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, since this binding's pass is what runs it.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }

        if (this.filterCondition.hasPendingBindings()) {
            return true;
        }

        if (this.sectionIndex.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // No mask reads 256; any non-zero value works here, since executeBindings() ignores
            // which bits were set.
            this.mDirtyFlags = 256;
        }
        this.appBar.invalidateAll();

        this.filterCondition.invalidateAll();

        this.sectionIndex.invalidateAll();

        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object anObject, int sourceVersionId) {
        // Local field ids map to bits: 0 filter condition sets bit 1, 1 app bar sets bit 2 and 2
        // section index sets bit 4; other ids return false.
        if (localFieldId == 0) {
            return onChangeFilterCondition((AbstractTextRowsBinding) anObject, sourceVersionId);
        }
        if (localFieldId == 1) {
            return onChangeAppBar((AppBarBinding) anObject, sourceVersionId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeSectionIndex((SectionIndexBinding) anObject, sourceVersionId);
    }

    private boolean onChangeFilterCondition(AbstractTextRowsBinding ssidFilterCondition, int sourceVersionId) {
        // Only a whole-object change (id 0) sets a bit, here and in the two handlers below;
        // specific property ids are ignored.
        if (sourceVersionId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAppBar(AppBarBinding component, int sourceVersionId) {
        if (sourceVersionId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectionIndex(SectionIndexBinding sectionIndexBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The bits are dropped unread, because everything a pass does happens in the includes,
            // and each include reruns only what it has pending.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.appBar);
        executeBindingsOn(this.filterCondition);
        executeBindingsOn(this.sectionIndex);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
