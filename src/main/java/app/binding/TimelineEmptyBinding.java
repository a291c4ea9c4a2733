/*
 * Binds a timeline screen that shows either its list or an empty-state panel, below an included
 * app bar. One boolean setter decides which, a full refresh redraws both, and each pass also runs
 * the app bar binding. Pending work counts this binding's bits and the app bar's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletia.jw2.R;

public final class TimelineEmptyBinding extends SimpleListBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final ConstraintLayout mboundView3;

    static {
        String[] layouts = {"view_appbar_layout"};
        // The app bar include sits under the LinearLayout in slot 1 and its binding lands in slot
        // 4; slots 5 to 7 are views found by id.
        INCLUDES.setIncludes(1, layouts, new int[]{4}, new int[]{R.layout.view_appbar_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.timeline_empty_header_text, 5);
        VIEWS_WITH_IDS.put(R.id.timeline_empty_guide, 6);
        VIEWS_WITH_IDS.put(R.id.timeline_empty_image, 7);
    }

    public TimelineEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private TimelineEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarBinding) bindings[4]
            , (RecyclerView) bindings[2]
            );
        ViewDataBinding appBar = this.appBar;
        if (appBar != null) {
            setContainedBinding(appBar);
        }
        // The root FrameLayout and the empty panel are kept as fields; only the panel is changed
        // later.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 app bar change, 0x2 the flag, 0x4 full refresh.
                this.dirtyFlags = 0x4L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((AppBarBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(AppBarBinding appBar, int fieldId) {
        // Only field id 0 of the app bar marks bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Starts false, so a refresh before any setFlag() call treats the list as having no items.
     */
    private boolean hasItems;

    /** The screen sets the flag when its list is empty; the list shows only when it has items. */
    @Override
    public final void setFlag(boolean isEmpty) {
        // mFlag is kept in step, but executeBindings() reads only hasItems.
        this.mFlag = isEmpty;
        this.hasItems = !isEmpty;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean hasItems = this.hasItems;
        // Mask 0x6 runs on a flag change or a full refresh. Example: setFlag(true) makes hasItems
        // false, so isEmpty is true, the panel shows and the list hides; setFlag(false) does the
        // opposite.
        boolean isEmpty = ((dirtyFlags & 0x6L) != 0L) ? !hasItems : false;

        if ((dirtyFlags & 0x6L) != 0L) {
                util.ViewBindingAdapter.setVisible(this.mboundView3, isEmpty);
                util.ViewBindingAdapter.setVisible(this.recyclerView, hasItems);
        }
        // The app bar binding runs every pass, whatever this binding's own bits were.
        executeBindingsOn(appBar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
