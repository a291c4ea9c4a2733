/*
 * Binds a spot screen that shows a map, a list, or both, from two boolean variables and a title
 * string. Each setter stores its value, marks its bit and schedules a rebind; executeBindings()
 * takes and clears the bits under the lock, then updates only the view groups whose inputs
 * changed. Visibility goes through a shared helper in util, the title through the standard text
 * adapter. No included layouts or observed fields exist, so onFieldChange() never marks anything
 * dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.fenletia.jw2.R;

/**
 * Switches between the spot map and the spot list. Bits: 0x1 map shown, 0x2 list shown, 0x4 title,
 * 0x8 full refresh set by invalidateAll().
 */
public final class MapBinding extends MapListBinding  {

    /**
     * Maps six views found by id to slots 9 to 14 of the 15-slot array built in the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.locationPermissionOff, 9);
        VIEWS_WITH_IDS.put(R.id.locationPermissionOffImage, 10);
        VIEWS_WITH_IDS.put(R.id.locationPermissionOffButton, 11);
        VIEWS_WITH_IDS.put(R.id.viewChangeButton, 12);
        VIEWS_WITH_IDS.put(R.id.viewChangeImage, 13);
        VIEWS_WITH_IDS.put(R.id.viewChangeText, 14);
    }

    public MapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEWS_WITH_IDS));
    }

    private MapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[5]
            , (Button) bindings[11]
            , (ConstraintLayout) bindings[6]
            , (MapView) bindings[4]
            , (ImageButton) bindings[8]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[12]
            );
        this.frameLayout.setTag(null);
        this.listContainer.setTag(null);
        this.mapView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.headerLayout.setTag(null);
        this.emptyText.setTag(null);
        this.closeButton.setTag(null);
        this.recyclerView.setTag(null);
        this.footerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass, because every mask tested in
                // executeBindings() includes bit 0x8.
                this.dirtyFlags = 0x8L;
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

    /**
     * The value is stored before its bit is set, so the next executeBindings() pass reads the new value.
     */
    @Override
    public final void setFlagOne(boolean spotListIsShow) {
        this.mFlagOne = spotListIsShow;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setFlagTwo(boolean spotMapIsShow) {
        this.mFlagTwo = spotMapIsShow;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public final void setTitleText(@Nullable String spotInfoTitle) {
        this.mTitleText = spotInfoTitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the bits inside the lock means a setter that runs during this
            // pass marks a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Values are read after the bits are taken, and setters store the value before setting the
        // bit, so a pass uses values at least as new as the bits it clears.
        boolean spotMapIsShow = this.mFlagTwo;
        boolean spotListIsShow = this.mFlagOne;
        String spotInfoTitle = this.mTitleText;
        boolean mapViewsVisible = false;
        boolean spotListHidden;

        // Mask 0xb covers the map flag, the list flag and a full refresh; the 0x10 to 0x80 bits
        // added here exist only in this local copy and only steer the lines below.
        if ((dirtyFlags & 0xbL) != 0L) {
            spotListHidden = !spotListIsShow;
            if (spotListHidden) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
        } else {
            spotListHidden = false;
        }
        // spotMapHidden is the negated map flag only when the list is shown, since only that
        // branch set 0x10; otherwise it stays false.
        boolean spotMapHidden = ((dirtyFlags & 0x50L) != 0L && (dirtyFlags & 0x10L) != 0L) ? !spotMapIsShow : false;
        boolean listViewsVisible;
        if ((dirtyFlags & 0xbL) != 0L) {
            // Worked cases: list hidden gives true for both groups; list shown with map shown
            // gives map views false and list views true; list shown with map hidden gives map
            // views true and list views false.
            mapViewsVisible = spotListHidden ? true : spotMapHidden;
            listViewsVisible = spotListHidden ? true : spotMapIsShow;
        } else {
            listViewsVisible = false;
        }
        if ((dirtyFlags & 0xbL) != 0L) {
                util.ViewBindingAdapter.setVisible(this.frameLayout, mapViewsVisible);
                util.ViewBindingAdapter.setVisible(this.mapView, mapViewsVisible);
                util.ViewBindingAdapter.setVisible(this.closeButton, listViewsVisible);
                util.ViewBindingAdapter.setVisible(this.recyclerView, listViewsVisible);
        }
        // Mask 0xa leaves out the map flag, so a change to that flag alone leaves the list
        // container, header and footer as they are.
        if ((dirtyFlags & 0xaL) != 0L) {
                util.ViewBindingAdapter.setVisible(this.listContainer, spotListIsShow);
                util.ViewBindingAdapter.setVisible(this.headerLayout, spotListHidden);
                util.ViewBindingAdapter.setVisible(this.footerLayout, spotListHidden);
        }
        // Mask 0xc runs on a title change or a full refresh; the title goes to emptyText, and a
        // null title is passed to the adapter as it is.
        if ((dirtyFlags & 0xcL) != 0L) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, spotInfoTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
