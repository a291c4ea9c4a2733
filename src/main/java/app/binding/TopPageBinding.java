/*
 * Concrete binding for the top page, which has no variables of its own and wraps an included app
 * bar binding. invalidateAll sets bit 0x2 and invalidates the include; executeBindings clears the
 * flags and runs the include's bindings; hasPendingBindings also reports the include's pending
 * work. A change for local field 0 with field id 0 sets bit 0x1, which touches no view but still
 * counts as pending work until a pass clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class TopPageBinding extends ButtonBarBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(8);
        // The root view at index 0 includes view_appbar_layout, whose binding is placed in slot 1
        // of the eight-slot array.
        includes.setIncludes(0, new String[] {"view_appbar_layout"}, new int[] {1}, new int[] {R.layout.view_appbar_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline_s, 2);
        viewsWithIds.put(R.id.guideline_e, 3);
        viewsWithIds.put(R.id.textView4, 4);
        viewsWithIds.put(R.id.imageView2, 5);
        viewsWithIds.put(R.id.nextPageButton, 6);
        viewsWithIds.put(R.id.movieButton, 7);
    }

    public TopPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private TopPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the include binding; the buttons come in the order slot 7 (movieButton)
        // then slot 6 (nextPageButton).
        super(bindingComponent, root,
                (AppBarBinding) bindings[1], (Button) bindings[7], (Button) bindings[6]);
        if (this.includedLayout != null) {
            // Makes this binding the include's container.
            setContainedBinding(this.includedLayout);
        }

        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The include's bindings run on every pass, whatever this binding's flags were.
        executeBindingsOn(includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included app bar binding; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((AppBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedLayout(AppBarBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
