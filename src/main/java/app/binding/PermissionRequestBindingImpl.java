/*
 * Binds the permission request screen, where the next button's text follows hasPermission and the
 * included app bar runs as a child binding. setHasPermission() sets bit 2, and a whole-object app
 * bar change sets bit 1. invalidateAll() sets bit 4 and also invalidates the app bar.
 * executeBindings() takes all bits and rewrites the button text only if bit 2 or 4 was set, then
 * always runs the app bar's own pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletia.jw2.R;

public final class PermissionRequestBindingImpl extends PermissionRequestBinding  {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bits: 1 app bar changed, 2 hasPermission set, 4 full refresh from invalidateAll().
     */
    public long mDirtyFlags = -1L;

    static {
        // The view array has nine slots; the app bar layout is included inside slot 1 and its
        // binding lands in slot 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES = includedLayouts;
        String[] strArr = new String[1];
        strArr[0] = "view_appbar_layout";
        includedLayouts.setIncludes(1, strArr, new int[]{3}, new int[]{R.layout.view_appbar_layout});
        // Views found by id fill slots 4 to 8, and slot 8 is the photo view.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.guideline, 4);
        VIEW_IDS.put(R.id.guideline2, 5);
        VIEW_IDS.put(R.id.headerText, 6);
        VIEW_IDS.put(R.id.guideText, 7);
        VIEW_IDS.put(R.id.imageView, 8);
    }

    public PermissionRequestBindingImpl(androidx.databinding.DataBindingComponent component,
                                        View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, INCLUDES, VIEW_IDS));
    }

    // The bound views are mapped once and shared between the super call and the body.
    private PermissionRequestBindingImpl(androidx.databinding.DataBindingComponent component,
                                         View view, Object[] objects) {
        // objects[2] is the next button, whose text is chosen in executeBindings().
        super(component, view, (AppBarBinding) objects[3], (SimpleDraweeView) objects[8], (Button) objects[2]);

        TextView textView = (TextView) objects[7];
        Guideline guideline = (Guideline) objects[4];
        Guideline guideline2 = (Guideline) objects[5];
        TextView textView2 = (TextView) objects[6];


        ViewDataBinding viewDataBinding = this.appBar;
        if (viewDataBinding != null) {
            // Registers the app bar as a child, so its rebinding is driven from this binding.
            setContainedBinding(viewDataBinding);
        }
        ((ConstraintLayout) objects[0]).setTag(null);
        ((ConstraintLayout) objects[1]).setTag(null);
        this.nextButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The app bar's pending work counts too, since executeBindings() is what runs it.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 falls inside the mask 6 used in executeBindings(), so a full refresh recomputes the button text.
            this.mDirtyFlags = 4;
        }
        // The app bar is invalidated as well, so a full refresh reaches the included layout.
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int sourceVersionId) {
        // Field id 0 is the app bar, the only observed field; any other id is ignored.
        if (i != 0) {
            return false;
        }
        return onChangeAppBar((AppBarBinding) obj, sourceVersionId);
    }

    private boolean onChangeAppBar(AppBarBinding appBarBinding, int sourceVersionId) {
        // Only id 0, a change of the whole object, marks bit 1; a specific property id returns
        // false.
        if (sourceVersionId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void setHasPermission(Boolean bool) {
        // The field is written before the dirty bit, and executeBindings() reads it after taking the bits, so a
        // seen bit 2 never pairs with an older value.
        this.mHasPermission = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        long j2;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.mHasPermission;
        // 6 is 2|4: the text is recomputed after setHasPermission or invalidateAll(); an app bar change alone
        // (bit 1) leaves the button as it is.
        long j3 = j & 6;
        if (j3 != 0) {
            // safeUnbox turns null into false. Example: setHasPermission(null) sets bit 2, so j &
            // 6 is 2, t is false and the button gets top_request_location_permission_config; true
            // gives registration_permission_next.
            boolean t = ViewDataBinding.safeUnbox(bool);
            if (j3 != 0) {
                if (t) {
                    j2 = j | 16;
                } else {
                    j2 = j | 8;
                }
                j = j2;
            }
            if (t) {
                // Both strings come from the button's resources, so they follow that view's
                // configuration.
                str = this.nextButton.getResources().getString(R.string.registration_permission_next);
            } else {
                str = this.nextButton.getResources().getString(R.string.top_request_location_permission_config);
            }
        } else {
            str = null;
        }
        if ((j & 6) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, str);
        }
        // Runs last and regardless of the bits, so the app bar's pending changes apply even when
        // the button text is left alone.
        executeBindingsOn(this.appBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
