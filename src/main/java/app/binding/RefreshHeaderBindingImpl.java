/*
 * Shows the badged flag as the menu button's icon. setBadged() sets dirty bit 1, and
 * invalidateAll(), called last by the constructor, sets bit 2. executeBindings() takes and clears
 * both under the lock. If either was set, it loads one of two drawables and puts it on the menu
 * button.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class RefreshHeaderBindingImpl extends RefreshHeaderBinding  {
    /**
     * Views found by id fill two slots: the header title image goes in slot 2 and the refresh
     * button in slot 3. Slot 1, the menu button, comes from its binding tag.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {

        VIEW_IDS.put(R.id.headerTitleImage, 2);
        VIEW_IDS.put(R.id.refreshImageButton, 3);
    }

    public RefreshHeaderBindingImpl(androidx.databinding.DataBindingComponent component,
                                    View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_IDS));
    }

    // The bound views are mapped once and shared between the super call and the body.
    private RefreshHeaderBindingImpl(androidx.databinding.DataBindingComponent component,
                                     View view, Object[] objects) {
        // Slot 1 is the menu button, the only view this binding writes.
        super(component, view, (ImageButton) objects[1],
                (ImageButton) objects[3]);


        ImageView imageView = (ImageView) objects[2];


        ((ConstraintLayout) objects[0]).setTag(null);
        this.menuButton.setTag(null);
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
            // 2 falls inside the mask 3 used in executeBindings(), so a full refresh reloads the icon.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }


    @Override
    public final void setBadged(boolean z) {
        this.mBadged = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Bit 1 alone gets the icon reloaded; the refresh button is never touched.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        Drawable drawable;
        long j2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z = this.mBadged;
        // 3 is 1|2: the icon is reloaded after setBadged or invalidateAll(), and at no other time.
        long j3 = 3 & j;
        if (j3 != 0) {
            if (j3 != 0) {
                if (z) {
                    j2 = j | 8;
                } else {
                    j2 = j | 4;
                }
                j = j2;
            }
            // Example: setBadged(true) and then a pass gives j = 1 and j & 3 = 1, so
            // ic_menu_badged replaces the icon, while false loads the other drawable. Both are
            // loaded through AppCompatResources with the button's context.
            if (z) {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.menuButton.getContext(), R.drawable.ic_menu_badged);
            } else {
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.menuButton.getContext(), 2131231116);
            }
        } else {
            drawable = null;
        }
        if ((j & 3) != 0) {
            this.menuButton.setImageDrawable(drawable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
