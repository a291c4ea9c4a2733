/*
 * Binds a layout whose root view is itself the ad template and that has no variables or
 * expressions. The constructor maps that root, registers the binding on it and marks it dirty;
 * executeBindings() then only clears the dirty state, since nothing else is bound.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.ads.nativetemplates.TemplateView;
import com.fenletia.jw2.R;

public final class AdBinding2 extends AdBinding  {

    public long dirtyFlags = -1L;

    public AdBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot map holds just the root view, so slot 0 is the TemplateView passed up as the
        // ad view.
        super(bindingComponent, root
            , (TemplateView) mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.adView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
