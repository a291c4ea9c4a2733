/*
 * Binds the filter condition cell. The public constructor maps two slots and has checkIncludedText
 * confirm that the included text layout holds the refine button. Each binding pass sets a click
 * listener on the root that calls the stored handler's onOpenSettings(). setRefineOption() only
 * stores the handler and the listener reads it at tap time, so a new handler takes effect without
 * a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenletia.jw2.R;

import app.top.wifi.TopPageEvents;
import androidx.viewbinding.ViewBindings;

public final class RefineBindingImpl extends RefineBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_text, 1);
    }

    public RefineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Wrapping mapBindings inside this(...) makes a bad include throw before the base
        // constructor runs.
        this(bindingComponent, root, checkIncludedText(mapBindings(bindingComponent, root, 2, null, sViewsWithIds)));
    }
    private RefineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * -1 keeps the binding dirty until the constructor's invalidateAll() sets 2.
     */
    public long pendingFlags = -1L;

    // The included text layout, when present, must contain the refine button.
    private static Object[] checkIncludedText(Object[] bindings) {
        // Slot 1 holds the view with id include_text; a null slot means the include is absent and
        // is let through.
        Object included = bindings[1];
        if (included != null) {
            View includedView = (View) included;
            // The refine button is looked up among the included view's children, and its absence
            // throws with the button's resource name.
            if ((TextView) ViewBindings.findChildViewById(includedView, R.id.refineButton) == null) {
                String resourceName = includedView.getResources().getResourceName(R.id.refineButton);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
        // A tap on the row goes to its handler's onOpenSettings, which opens the filter conditions.
        getRoot().setOnClickListener(v -> {
            if (mRefineOption != null) mRefineOption.onOpenSettings();
        });
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void setRefineOption(TopPageEvents refineOption) {
        // No flag is set and no rebind is requested, because the listener reads this field only
        // when the row is tapped.
        this.mRefineOption = refineOption;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The handler comes in only through setRefineOption(); every variable id here is rejected.
        return false;
    }
}
