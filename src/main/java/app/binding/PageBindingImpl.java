/*
 * Binds the page layout. mapBindings fills nine slots (the app bar include and seven views with
 * ids), the constructor hands five of them to the base class and registers the app bar as a
 * contained binding, and invalidateAll() marks both bindings dirty. executeBindings() clears the
 * flag and runs the app bar binding, since no view here is bound to a variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class PageBindingImpl extends PageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root in slot 0 includes the app bar layout into slot 1.
        sIncludes.setIncludes(0, new String[] {"view_appbar_layout"}, new int[] {1}, new int[] {R.layout.view_appbar_layout});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 8; the two guidelines and textView2 are mapped but not kept as
        // fields.
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.textView2, 5);
        sViewsWithIds.put(R.id.linkText, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.nextPageButton, 8);
    }

    public PageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText is the view with id linkText in slot 6, and descriptionText is the view with
        // id textView in slot 4.
        super(bindingComponent, root,
            // appBarBinding
            (((AppBarBinding) bindings[1])),
            // imageView
            (((com.facebook.drawee.view.SimpleDraweeView) bindings[7])),
            // titleText
            (((android.widget.TextView) bindings[6])),
            // nextPageButton
            (((android.widget.Button) bindings[8])),
            // descriptionText
            (((android.widget.TextView) bindings[4])));
        // Registering the app bar as contained sends its rebind requests through this binding.
        if (this.appBarBinding != null) {
            setContainedBinding(this.appBarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must stay last, because invalidateAll() calls appBarBinding.invalidateAll().
        invalidateAll();
    }
    /**
     * -1 keeps the binding dirty until the constructor's invalidateAll() sets 2.
     */
    public long pendingFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
        executeBindingsOn(appBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Work is pending while this flag is set or the app bar binding still has work of its own.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces a pending 1 from a field change; the app bar is invalidated
            // too, so the next pass redraws it.
            pendingFlags = 2;
        }
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the app bar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return appBarBinding((AppBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all properties, field id 0, sets a flag; other field ids return false.
     */
    private boolean appBarBinding(AppBarBinding appBar, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps the bit from invalidateAll(): 2 | 1 = 3.
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
