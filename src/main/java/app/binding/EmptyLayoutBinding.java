package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenletia.jw2.R;

/**
 * Binds a layout with no variables. Its only mapped view is the root, hence one slot.
 */
public final class EmptyLayoutBinding extends PlaceholderBinding  {

    public long dirtyFlags = -1L;

    public EmptyLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptyLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        l();
    }

    /**
     * 0x1 is the only flag this binding uses.
     */
    @Override
    public final void l() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        s();
    }

    @Override
    public final boolean j() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    /**
     * There is nothing to bind. Clearing the flags stops j() from reporting pending work.
     */
    @Override
    public final void f() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
