/*
 * Renders one PermissionDialogCelItem into a status row. setStatus() stores the item and sets
 * dirty bit 1, and invalidateAll() sets bit 2. executeBindings() takes both bits under the lock
 * and, if either is set, derives icon visibility, title, status text and colour from the item in
 * one go. Every view the row binds is written together on such a pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.permission.dialog.PermissionDialogCelItem;

import com.fenletia.jw2.R;

public final class ConnectionStatusBindingImpl extends ConnectionStatusBinding  {
    /**
     * Maps the permission icon's id to slot 6 of the seven-slot view array; the other slots are
     * filled from binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.permissionImageView, 6);
    }

    public ConnectionStatusBindingImpl(androidx.databinding.DataBindingComponent component,
                                       View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VIEW_IDS));
    }

    // The bound views are mapped once and shared between the super call and the body.
    private ConnectionStatusBindingImpl(androidx.databinding.DataBindingComponent component,
                                        View view, Object[] objects) {
        // Array order differs from parameter order: slot 5 becomes iconOne, 3 iconTwo, 4
        // iconThree, 6 the permission icon, 1 the title and 2 the status.
        super(component, view, (ConstraintLayout) objects[0], (ImageView) objects[5],
                (ImageView) objects[3], (ImageView) objects[4], (ImageView) objects[6],
                (TextView) objects[1], (TextView) objects[2]);

        this.layout.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.titleText.setTag(null);
        this.status.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 falls inside the mask 3 used in executeBindings(), so a full refresh rebinds the row.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }


    @Override
    public final void setStatus(PermissionDialogCelItem permissionStatuses) {
        this.data = permissionStatuses;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        int i;
        long j;
        int i2;
        int i3;
        long j2;
        int statusDescription;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PermissionDialogCelItem permissionStatuses = this.data;
        // 3 is 1|2: the row is rebound after setStatus or invalidateAll() only.
        long j3 = 3 & j;
        int i4 = 0;
        if (j3 != 0) {
            boolean z;
            // A null item is read as disabled, with zero resource ids.
            if (permissionStatuses != null) {
                statusDescription = permissionStatuses.getStatusResId();
                z = permissionStatuses.isEnable();
                i = permissionStatuses.getItemNameResId();
            } else {
                i = 0;
                statusDescription = 0;
                z = false;
            }
            if (j3 != 0) {
                if (z) {
                    j = j | 8 | 32;
                    j2 = 128;
                } else {
                    j = j | 4 | 16;
                    j2 = 64;
                }
                j |= j2;
            }

            // 0 and 8 are View.VISIBLE and View.GONE. Example: an enabled item gives i5 = 0 and i4
            // = 8, so iconOne shows, iconTwo and iconThree hide and the status turns
            // connectOnGreen. A disabled item swaps these values and uses attentionRed.
            int i5 = z ? 0 : 8;
            // The colour is resolved through the status view, so it follows that view's resources.
            i3 = ViewDataBinding.getColorFromResource(this.status, z ? R.color.connectOnGreen : R.color.attentionRed);
            if (z) {
                i4 = 8;
            }
            i2 = i4;
            i4 = i5;
        } else {
            i2 = 0;
            i = 0;
            statusDescription = 0;
            i3 = 0;
        }
        // This is the same test as j3, so the views are written on each pass that follows
        // setStatus() or invalidateAll().
        if ((j & 3) != 0) {
            this.iconOne.setVisibility(i4);
            this.iconTwo.setVisibility(i2);
            this.iconThree.setVisibility(i2);
            this.titleText.setText(i);
            this.status.setText(statusDescription);
            this.status.setTextColor(i3);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
