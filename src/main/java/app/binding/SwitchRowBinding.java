/*
 * Each setter stores its value in a field inherited from SwitchRowBindingBase, ORs its own bit
 * under the lock and requests a rebind. executeBindings() snapshots and clears the bits, then
 * writes only the values whose own bit or the 0x10 full-invalidation bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CheckedChangeHandler;
import com.fenletia.jw2.R;

/**
 * Labelled switch row. executeBindings() applies the label text, the checked state and the change listener.
 */
public final class SwitchRowBinding extends SwitchRowBindingBase {
    // views
    public final TextView labelView;

    public SwitchRowBinding(DataBindingComponent bindingComponent, View root) {
        // No include or id tables are passed, so the three slots are just the root, the switch and
        // the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private SwitchRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SwitchCompat) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.switchView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This replaces the all-ones value from the mDirtyFlags initializer with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the flag with no variable. Every mask in executeBindings() includes it, so the first pass
            // applies all three values.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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

    /**
     * Bit 0x4 is picked up by mask 0x14 in executeBindings().
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x1 is picked up by mask 0x11. The handler is stored in a field typed
     * CompoundButton.OnCheckedChangeListener, so CheckedChangeHandler has to implement that
     * interface for this assignment to compile.
     */
    @Override
    public void setOnCheckedListener(CheckedChangeHandler checkedListener) {
        this.checkedListener = checkedListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is picked up by mask 0x12.
     */
    @Override
    public void setLabel(String labelText) {
        this.labelText = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The snapshot and the clear happen together, so bits set while this pass runs are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        String labelText = this.labelText;
        boolean checked = this.checked;

        if ((dirtyFlags & 0x12L) != 0) {
                TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        // The checked state is written before the listener line. A new checked value set in the
        // same pass as a new listener therefore reaches the switch while any earlier listener is
        // still attached.
        if ((dirtyFlags & 0x14L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
            if ((dirtyFlags & 0x11L) != 0) {
                this.switchView.setOnCheckedChangeListener(checkedListener);
            }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkedListener
        flag 1 (0x2L): labelText
        flag 2 (0x4L): checked
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the typed setters are the only way in.
        return false;
    }
}
