/*
 * Binds a help-list row whose label comes from a HelpListItem's title string resource and whose
 * root layout reports clicks to a HelpListItemClickListener. setModel() and setData() store their
 * values, mark dirty bits under the lock and request a rebind. executeBindings() resolves the
 * title resource id and applies it to the text view, and attaches the click listener only after
 * invalidateAll(). On a click, onClick() hands the current model, even a null one, to the current
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import help.HelpListItem;
import help.HelpListItemClickListener;
import com.fenletia.jw2.R;

public final class ArrowRightRowBinding extends SimpleTextBinding
        implements ClickListener.ClickHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final ConstraintLayout rootLayout;
    public final ClickListener clickListener;

    static {
        // Slot 2 holds the arrow image, and slots 0 and 1 are the root layout and the text view.
        // That gives the slot count of 3 passed to mapBindings().
        sViewsWithIds.put(R.id.arrow_right_image_view, 2);
    }

    public ArrowRightRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ArrowRightRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        ImageView arrowRightImageView = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickListener(this, 1);
        // This runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with the 0x4 mark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4, the flag with no variable, is set. The next executeBindings() pass therefore attaches
            // the click listener and sets the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag is still waiting for the next executeBindings() pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is in no mask of executeBindings(), because onClick() reads the field directly. A
     * new listener therefore takes effect on the next click without a pass.
     */
    @Override
    public void setData(HelpListItemClickListener data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 0x2 joins 0x4 in mask 0x6, so a new model re-reads the title resource on the next pass.
     */
    @Override
    public void setModel(HelpListItem model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This stays 0 when the model is null or the pass has no text bits, and 0 is later treated
        // as "no text".
        int modelTextResId = 0;
        HelpListItem model = this.model;

        // This runs for a new model (0x2) or after invalidateAll() (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.textResId
                    modelTextResId = model.getTitleResId();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A resource id of 0 is never looked up; the text is cleared instead. For example, a
            // null model leaves modelTextResId at 0, so the label becomes empty.
            if (modelTextResId != 0) this.textView.setText(modelTextResId); else this.textView.setText(null);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time. With no listener the click is dropped, while a null
        // model is still passed to a listener that is set.
        HelpListItemClickListener javaDataNull = data;
        HelpListItem javaModelNull = model;

        boolean dataJavaDataNull;
        dataJavaDataNull = (javaDataNull) != (null);
        if (dataJavaDataNull) {
            // the listener receives the bound item
            javaDataNull.onItemClick(javaModelNull);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
