/*
 * Shows one connection history entry. setItem() stores the item, sets bit 0x1 and requests a
 * rebind. executeBindings() takes and clears the flags under the lock, reads the icon URL, SSID
 * and auth time from the item, and writes them into the thumbnail and the two text views. The
 * constructor's invalidateAll() sets bit 0x2, so the first pass runs even before an item is set.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenletia.jfw2.ui.menu.history.HistoryItem;
import com.fenletia.jw2.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class HistoryItemBindingImpl extends HistoryItemBinding {

    public HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots and no id map: slot 0 is the root and slots 1 to 3 are the bound views, which
        // mapBindings finds through the layout's binding tags that the constructor then clears
        // with setTag(null).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            // thumbnailImage
            (((com.facebook.drawee.view.SimpleDraweeView) bindings[1])),
            // titleText
            (((android.widget.TextView) bindings[2])),
            // subtitleText
            (((android.widget.TextView) bindings[3])));
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * -1 until the constructor's invalidateAll() sets 2. setItem adds 0x1.
     */
    public long pendingFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a setItem() that lands
            // during this pass sets a fresh bit and gets a pass of its own.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        final HistoryItem item = mItem;

        String androidxDatabindingViewDataBindingItemIconUrl = null;
        String androidxDatabindingViewDataBindingItemSsid = null;
        String androidxDatabindingViewDataBindingItemAuthDateTime = null;

        // 0x3 covers both the setItem bit 0x1 and the invalidateAll bit 0x2. For example, flags of
        // 2 after construction with no item leave all three strings null, so the image and both
        // texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.iconUrl
                androidxDatabindingViewDataBindingItemIconUrl = item.getIconUrl();
                // read item.ssid
                androidxDatabindingViewDataBindingItemSsid = item.getSsid();
                // read item.authDateTime
                androidxDatabindingViewDataBindingItemAuthDateTime = item.getAuthDateTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.thumbnailImage.setImageURI(androidxDatabindingViewDataBindingItemIconUrl);
            // The title view shows the auth date and time, and the subtitle view shows the SSID.
            TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingItemAuthDateTime);
            TextViewBindingAdapter.setText(this.subtitleText, androidxDatabindingViewDataBindingItemSsid);
        }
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
            // Assigns rather than ORs, so any pending 0x1 is dropped; since 0x3 tests both bits,
            // the next pass still reads the item.
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void setItem(HistoryItem item) {
        // Stored before the flag is raised, so the next executeBindings() reads the new item.
        this.mItem = item;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // notify observers that the bound item changed
        notifyPropertyChanged(35);
        // The rebind makes the new item reach the views on a later pass rather than at once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Items come in only through setItem(); every variable id passed here is rejected.
        return false;
    }
}
