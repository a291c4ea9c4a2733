/*
 * Binds a row made of a text view and an arrow icon. setText() and setItem() store their values,
 * OR a dirty bit under the instance lock and request a rebind. executeBindings() later copies the
 * text into the view. A click anywhere on the root layout reaches onClick() through the
 * ClickListener, which calls onOpenSettings() on the stored TopPageEvents. Marks and the snapshot
 * in executeBindings() both take the same lock, so a mark set during a pass is either in that
 * pass's snapshot or kept for the next one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.top.wifi.TopPageEvents;
import com.fenletia.jw2.R;

public final class ArrowIconRowBinding extends TextItemBinding
        implements ClickListener.ClickHandler {
    /**
     * Maps the arrow icon's view id to slot 2 of the array that mapBindings() fills. Slot 0 is the
     * root layout and slot 1 the text view, which is why the slot count passed below is 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final ConstraintLayout rootLayout;
    public final ClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.arrowIcon, 2);
    }

    public ArrowIconRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ArrowIconRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        ImageView arrowIcon = (ImageView) bindings[2];
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 comes back as sourceId in onClick(), which ignores it because this row has
        // only one clickable view.
        clickListener = new ClickListener(this, 1);
        // Java runs the mDirtyFlags field initializer, which sets all ones, before this body. This
        // call then replaces that value with the single 0x4 mark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4, the flag with no variable, is set. The first executeBindings() pass therefore sets the
            // text and attaches the click listener.
            mDirtyFlags = 0x4L;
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
     * Bit 0x1 is not in any mask in executeBindings(), because the item is read only when a click
     * arrives. The mark just keeps hasPendingBindings() true until the next pass.
     */
    @Override
    public void setItem(TopPageEvents item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter that runs after this
        // point marks the next pass instead of this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;

        // Mask 0x6 covers a new text (0x2) or a full invalidation (0x4). A text that was never set
        // is passed on as null.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The item is read at click time, so a click before setItem(), or after setItem(null),
        // does nothing.
        TopPageEvents javaItemNull = item;

        boolean itemJavaItemNull;
        itemJavaItemNull = (javaItemNull) != (null);
        if (itemJavaItemNull) {
            javaItemNull.onOpenSettings();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
