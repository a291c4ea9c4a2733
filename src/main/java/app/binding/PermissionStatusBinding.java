/*
 * Binds a permission status panel: a title and description that change with one flag, three
 * included status rows, and four clickable views that each call a different method on the
 * navigation item. The constructor maps 13 slots, nests the three row bindings and builds one
 * ClickListener per target, each with its own source id. A rebind sets texts when the flag
 * changes, attaches the listeners on a full refresh, then runs the three row bindings. Clicks come
 * back through onClick(), which reads the current navigation item at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

import callback.ClickListener;
import app.top.wifi.TopPageNavigation;

public final class PermissionStatusBinding extends MainContentBinding implements ClickListener.ClickHandler {

    /**
     * Thirteen slots: 0 and 1 are the root FrameLayout and the inner ConstraintLayout, 2 to 4
     * further bound views, 5 to 7 the included rows and 8 to 12 views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;
    public final FrameLayout mboundView0;
    /**
     * The listeners are final and built once, so the same objects are reattached on each full
     * refresh.
     */
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback0;
    public final ClickListener mCallback1;

    static {
        String[] layouts = {"view_top_permission_status", "view_top_permission_status", "view_top_permission_status"};
        // All three rows reuse one layout; their bindings go to slots 5, 6 and 7 under the view in
        // slot 1.
        INCLUDES.setIncludes(1, layouts, new int[]{5, 6, 7}, new int[]{R.layout.view_top_permission_status, R.layout.view_top_permission_status,
                R.layout.view_top_permission_status});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.statusIcon, 8);
        VIEWS_WITH_IDS.put(R.id.divider1, 9);
        VIEWS_WITH_IDS.put(R.id.divider2, 10);
        VIEWS_WITH_IDS.put(R.id.divider3, 11);
        VIEWS_WITH_IDS.put(R.id.divider4, 12);
    }

    public PermissionStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private PermissionStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (ConnectionStatusBinding) bindings[6]
            , (ConnectionStatusBinding) bindings[5]
            , (ConnectionStatusBinding) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[8]
            );
        this.bottomDivider.setTag(null);
        ViewDataBinding secondStatus = this.secondStatus;
        if (secondStatus != null) {
            // Each row binding is nested so its rebind requests go through this binding and
            // executeBindingsOn() can run it as part of this pass.
            setContainedBinding(secondStatus);
        }
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        ViewDataBinding firstStatus = this.firstStatus;
        if (firstStatus != null) {
            setContainedBinding(firstStatus);
        }
        ViewDataBinding thirdStatus = this.thirdStatus;
        if (thirdStatus != null) {
            setContainedBinding(thirdStatus);
        }
        this.rightDivider.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The number in each ClickListener is the source id onClick() switches on: 1 feedback, 2
        // contact, 3 back, 4 settings.
        mCallback2 = new ClickListener(this, 3);
        mCallback3 = new ClickListener(this, 4);
        mCallback0 = new ClickListener(this, 1);
        mCallback1 = new ClickListener(this, 2);
        // This runs last because invalidateAll() calls into the three included bindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; 0x1 to 0x4 come from the rows, 0x8 from the item
                // and 0x10 from the flag.
                this.dirtyFlags = 0x20L;
        }
        // The three rows are invalidated together with this binding, so a full refresh redraws
        // them too.
        firstStatus.invalidateAll();
        secondStatus.invalidateAll();
        thirdStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any row with pending work makes this binding report pending work; the rows are checked
        // after the lock is released.
        if (firstStatus.hasPendingBindings()) {
            return true;
        }
        if (secondStatus.hasPendingBindings()) {
            return true;
        }
        if (thirdStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId 0, 1 and 2 each set their own bit, 0x1, 0x2 or 0x4, but only for field id
        // 0; other field ids are ignored and return false.
        switch (localFieldId) {
            case 0 : {
                ConnectionStatusBinding binding = (ConnectionStatusBinding) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                ConnectionStatusBinding binding = (ConnectionStatusBinding) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                ConnectionStatusBinding binding = (ConnectionStatusBinding) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setFlag(boolean showingSkipButton) {
        this.mFlag = showingSkipButton;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setItem(@Nullable TopPageNavigation item) {
        this.item = item;
        synchronized(this) {
            // The item is not read in executeBindings(); bit 0x8 only schedules a pass, and clicks
            // pick up the new item because onClick() reads the field when it runs.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean showingSkipButton = this.mFlag;
        String permissionRequestDialogShortageTitle = null;
        String permissionRequestDialogDescription = null;

        // Mask 0x30 runs on a flag change or a full refresh. With the flag true the description
        // and the shortage title are chosen; with false, the all-enabled description and the
        // sufficiency title.
        if ((dirtyFlags & 0x30L) != 0L) {
                if(showingSkipButton) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }

                // Resources come from the target views themselves, so the strings resolve against
                // those views' context.
                permissionRequestDialogDescription = rightDivider.getResources().getString(showingSkipButton ? R.string.permission_request_dialog_description : R.string.permission_request_dialog_description_all_enable);

                permissionRequestDialogShortageTitle = ((showingSkipButton) ? (titleText.getResources().getString(R.string.permission_request_dialog_shortage_title)) : (titleText.getResources().getString(R.string.permission_request_dialog_sufficiency_title)));
        }
        // Listeners are attached only on a full refresh, which the constructor triggers, so later
        // flag or item changes do not reattach them.
        if ((dirtyFlags & 0x20L) != 0L) {
                this.bottomDivider.setOnClickListener(mCallback3);
                this.secondStatus.getRoot().setOnClickListener(mCallback1);
                this.firstStatus.getRoot().setOnClickListener(mCallback0);
                this.thirdStatus.getRoot().setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightDivider, permissionRequestDialogDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, permissionRequestDialogShortageTitle);
        }
        // The row bindings run every pass, even when none of this binding's bits matched, so their
        // own pending changes are applied here.
        executeBindingsOn(firstStatus);
        executeBindingsOn(secondStatus);
        executeBindingsOn(thirdStatus);
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // Each case reads the item once into a local and does nothing when no item is set, so a
        // click before setItem() is ignored.
        switch(sourceId) {
            case 1: {
                TopPageNavigation item = this.item;
                if (item != null) {
                    item.goToFeedback();
                }
                break;
            }
            case 2: {
                TopPageNavigation item = this.item;
                if (item != null) {
                    item.goToContactUs();
                }
                break;
            }
            case 3: {
                TopPageNavigation item = this.item;
                if (item != null) {
                    item.goBack();
                }
                break;
            }
            case 4: {
                TopPageNavigation item = this.item;
                if (item != null) {
                    item.goToSettings();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
