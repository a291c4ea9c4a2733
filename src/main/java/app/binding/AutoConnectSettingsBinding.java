/*
 * Binds the auto-connect settings screen: a vertical root holding an included app bar, two divider
 * rows, a roaming switch row and a notify-all switch row with an attention marker. Four boolean
 * setters and setListener() store values and mark bits in mDirtyFlags. executeBindings() pushes
 * the booleans into the included bindings as checked state, attention and visibility, then runs
 * each include's own pass. Toggles return through two CheckedChangeHandler objects whose source
 * ids choose which CheckedChangeListener method is called. The includes are invalidated and polled
 * together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import callback.CheckedChangeHandler;
import app.viewmodel2.CheckedChangeListener;
import com.fenletia.jw2.R;

public final class AutoConnectSettingsBinding extends MenuContentBinding
        implements CheckedChangeHandler.Listener {
    /**
     * Slots 1 to 5 under root slot 0 take the five included layouts in the order listed below. The
     * count of 14 is one past the highest slot, 13.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;
    public final CheckedChangeHandler roamingListener;
    public final CheckedChangeHandler notifyListener;

    static {
        String[] layouts = {"view_appbar_layout", "view_menu_divider", "view_menu_switch_cell", "view_menu_divider",
                "view_menu_attension_switch_cell"};
        sIncludes.setIncludes(0, layouts, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.view_appbar_layout, R.layout.view_menu_divider, R.layout.view_menu_switch_cell,
                R.layout.view_menu_divider, R.layout.view_menu_attension_switch_cell});
        // Slots 6 to 13 are views found by id that carry no bindings; the constructor only casts
        // them to locals.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoConnectSettingTitle, 6);
        sViewsWithIds.put(R.id.preferentiallyConnectionGuideImage, 7);
        sViewsWithIds.put(R.id.autoConnectSettingGuideLink, 8);
        sViewsWithIds.put(R.id.autoConnectSettingGuideTitle, 9);
        sViewsWithIds.put(R.id.imageView5, 10);
        sViewsWithIds.put(R.id.autoConnectIndividualLink, 11);
        sViewsWithIds.put(R.id.autoConnectionIndividualSettingTitle, 12);
        sViewsWithIds.put(R.id.imageView4, 13);
    }

    public AutoConnectSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AutoConnectSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarBinding) bindings[1]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[8]
            , (AbstractSwitchBinding) bindings[5]
            , (TitleBinding) bindings[4]
            , (SwitchRowBindingBase) bindings[3]
            , (TitleBinding) bindings[2]
            , (ImageView) bindings[7]
            );
        TextView autoConnectSettingGuideTitle = (TextView) bindings[9];
        TextView autoConnectSettingTitle = (TextView) bindings[6];
        TextView autoConnectionIndividualSettingTitle = (TextView) bindings[12];
        ImageView imageView4 = (ImageView) bindings[13];
        ImageView imageView5 = (ImageView) bindings[10];
        // Each include is linked back to this binding as its contained binding before invalidateAll() first runs.
        // The null checks leave an absent include unlinked.
        if (this.appBar != null) {
            setContainedBinding(this.appBar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        if (this.notifyAllRow != null) {
            setContainedBinding(this.notifyAllRow);
        }
        if (this.titleRowOne != null) {
            setContainedBinding(this.titleRowOne);
        }
        if (this.roamingRow != null) {
            setContainedBinding(this.roamingRow);
        }
        if (this.titleRowTwo != null) {
            setContainedBinding(this.titleRowTwo);
        }
        root.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 let onCheckedChanged() tell the roaming switch from the notify-all
        // switch, so they must stay matched to the cases there.
        roamingListener = new CheckedChangeHandler(this, 1);
        notifyListener = new CheckedChangeHandler(this, 2);
        // This replaces the all-ones value from the mDirtyFlags initializer with 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is the flag with no variable. Every mask in executeBindings() includes it, so the first pass
            // sets the listeners and labels and pushes every flag value.
            mDirtyFlags = 0x400L;
        }
        // The includes are reset as well, so hasPendingBindings() keeps reporting work until they too have been
        // flushed.
        appBar.invalidateAll();
        titleRowTwo.invalidateAll();
        roamingRow.invalidateAll();
        titleRowOne.invalidateAll();
        notifyAllRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (titleRowTwo.hasPendingBindings()) {
            return true;
        }
        if (roamingRow.hasPendingBindings()) {
            return true;
        }
        if (titleRowOne.hasPendingBindings()) {
            return true;
        }
        if (notifyAllRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives the roaming row's checked state through mask 0x420.
     */
    @Override
    public void setFlagA(boolean flagA) {
        this.flagTwo = flagA;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives the notify-all row's attention marker through mask 0x440.
     */
    @Override
    public void setFlagB(boolean flagB) {
        this.flagThree = flagB;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x80 drives the visibility of the roaming row and the second divider row through mask
     * 0x480.
     */
    @Override
    public void setFlagC(boolean flagC) {
        this.flagOne = flagC;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x200 drives the notify-all switch's checked state through mask 0x600.
     */
    @Override
    public void setFlagD(boolean flagD) {
        this.flagFour = flagD;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in no mask of executeBindings(). onCheckedChanged() reads the field on every
     * toggle, so a new listener applies from the next change.
     */
    @Override
    public void setListener(CheckedChangeListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 4 maps to titleRowOne, roamingRow, titleRowTwo, notifyAllRow and
        // appBar, with bits 0x1 to 0x10. Only fieldId 0 marks a change. No mask in executeBindings() reads these
        // bits, so they only keep hasPendingBindings() true until the next pass.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleRowOne((TitleBinding) object, fieldId);
            case 1 :
                return onChangeRoamingRow((SwitchRowBindingBase) object, fieldId);
            case 2 :
                return onChangeTitleRowTwo((TitleBinding) object, fieldId);
            case 3 :
                return onChangeNotifyAllRow((AbstractSwitchBinding) object, fieldId);
            case 4 :
                return onChangeAppBar((AppBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper works the same way. For fieldId 0 it ORs its own bit under the lock and
     * returns true so the change counts; for any other fieldId it returns false.
     */
    private boolean onChangeTitleRowOne(TitleBinding titleRowOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoamingRow(SwitchRowBindingBase roamingRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleRowTwo(TitleBinding titleRowTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotifyAllRow(AbstractSwitchBinding notifyAllRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppBar(AppBarBinding appBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flagTwo = this.flagTwo;
        boolean flagThree = this.flagThree;
        boolean flagOne = this.flagOne;
        boolean flagFour = this.flagFour;
        // 0x480 combines flagOne's bit with the full-invalidation bit; only these two cases need
        // the visibility recomputed.
        long roamingVisibilityFlags = dirtyFlags & 0x480L;
        int roamingVisibility = 0;

        // For example, after setFlagC(true) the masked value is 0x80, showRoaming is false and
        // roamingVisibility becomes GONE. After setFlagC(false) it stays 0, which is View.VISIBLE.
        if (roamingVisibilityFlags != 0) {
            boolean showRoaming = !flagOne;
            if (roamingVisibilityFlags != 0) {
                if (showRoaming) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // the roaming row and its divider are hidden while flagOne is set
            if (!showRoaming) {
                roamingVisibility = View.GONE;
            }
        }
        // flagFour reaches the notify-all switch when setFlagD() marked 0x200 or on a full pass
        // (0x400).
        if ((dirtyFlags & 0x600L) != 0) {
            this.notifyAllRow.setChecked(flagFour);
        }
        // Runs only when 0x400 is set, that is, after invalidateAll(). Listeners and the fixed label strings
        // are applied then and at no other time.
        if ((dirtyFlags & 0x400L) != 0) {
            this.notifyAllRow.setOnCheckedListener(notifyListener);
            this.notifyAllRow.setText(getRoot().getResources().getString(R.string.menu_notification_setting_notify_all));
            this.roamingRow.setOnCheckedListener(roamingListener);
            this.roamingRow.setLabel(getRoot().getResources().getString(R.string.menu_setting_openroaming_enabled_setting_title));
        }
        // flagThree sets the attention marker on the same rule, using bit 0x40.
        if ((dirtyFlags & 0x440L) != 0) {
            this.notifyAllRow.setShowAttention(flagThree);
        }
        // flagTwo sets the roaming switch's checked state, using bit 0x20.
        if ((dirtyFlags & 0x420L) != 0) {
            this.roamingRow.setChecked(flagTwo);
        }
        // Both views receive one value, so the second divider row is hidden and shown together
        // with the roaming row.
        if ((dirtyFlags & 0x480L) != 0) {
            this.roamingRow.getRoot().setVisibility(roamingVisibility);
            this.titleRowTwo.getRoot().setVisibility(roamingVisibility);
        }
        // Each include's g() runs after the setters above have marked it, in the same order used
        // in invalidateAll().
        executeBindingsOn(appBar);
        executeBindingsOn(titleRowTwo);
        executeBindingsOn(roamingRow);
        executeBindingsOn(titleRowOne);
        executeBindingsOn(notifyAllRow);
    }

    /**
     * Case 1 comes from roamingListener and goes to onToggled(); case 2 comes from notifyListener
     * and goes to onCheckedChanged(). With no listener set the change is dropped, and any other
     * source id is ignored.
     */
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch (sourceId) {
            case 1: {
                CheckedChangeListener listener = this.listener;
                if (listener != null) {
                    listener.onToggled(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 2: {
                CheckedChangeListener listener1 = this.listener;
                if (listener1 != null) {
                    listener1.onCheckedChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleRowOne
        flag 1 (0x2L): roamingRow
        flag 2 (0x4L): titleRowTwo
        flag 3 (0x8L): notifyAllRow
        flag 4 (0x10L): appBar
        flag 5 (0x20L): flagTwo
        flag 6 (0x40L): flagThree
        flag 7 (0x80L): flagOne
        flag 8 (0x100L): listener
        flag 9 (0x200L): flagFour
        flag 10 (0x400L): null
        flag 11 (0x800L): !flagOne is false
        flag 12 (0x1000L): !flagOne is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers must use the typed setters.
        return false;
    }
}
