/*
 * Binds the settings menu, whose root layout includes the app bar and whose body layout includes a
 * menu divider and a menu link cell; all three run as child bindings. It keeps no values of its
 * own. invalidateAll() sets bit 8 and invalidates every include, and a whole-object app bar change
 * sets bit 1. executeBindings() clears the link cell's model and data on a full refresh, then runs
 * each include's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class SettingsMenuBinding extends AppBarContentBinding  {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final TitleBinding menuDivider;
    public final SimpleTextBinding menuLinkCell;

    /**
     * Starts with every bit set; the constructor's closing invalidateAll() narrows it to 8. Bits: 1 app bar
     * changed, 8 full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        // The array has ten slots. Slot 0 includes the app bar into slot 2, slot 1 includes the
        // divider and link cell into slots 3 and 4, and views found by id fill slots 5 to 9.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES = includedLayouts;
        String[] strArr = new String[1];
        strArr[0] = "view_appbar_layout";
        includedLayouts.setIncludes(0, strArr, new int[]{2}, new int[]{R.layout.view_appbar_layout});
        INCLUDES.setIncludes(1, new String[]{"view_menu_divider",
                        "view_menu_link_cell"}, new int[]{3, 4}, new int[]{R.layout.view_menu_divider,
                        R.layout.view_menu_link_cell});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scrollView, 5);
        VIEW_IDS.put(R.id.title, 6);
        VIEW_IDS.put(R.id.textView5, 7);
        VIEW_IDS.put(R.id.text2, 8);
        VIEW_IDS.put(R.id.view, 9);
    }

    public SettingsMenuBinding(androidx.databinding.DataBindingComponent component,
                               View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, INCLUDES, VIEW_IDS));
    }

    // The bound views are mapped once and shared between the super call and the body.
    private SettingsMenuBinding(androidx.databinding.DataBindingComponent component,
                                View root, Object[] views) {
        // The view found by R.id.view, slot 9, becomes the base class's content view.
        super(component, root, (AppBarBinding) views[2], (View) views[9]);
        ScrollView scrollView = (ScrollView) views[5];
        TextView textView = (TextView) views[8];
        TextView textView2 = (TextView) views[7];
        TextView textView3 = (TextView) views[6];

        ViewDataBinding viewDataBinding = this.appBar;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }

        ((LinearLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);

        // Each include is registered as a child after its field is set, so its rebinding is driven
        // from here.
        this.menuDivider = (TitleBinding) views[3];
        if (this.menuDivider != null) {
            setContainedBinding(this.menuDivider);
        }

        this.menuLinkCell = (SimpleTextBinding) views[4];
        if (this.menuLinkCell != null) {
            setContainedBinding(this.menuLinkCell);
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are read under the lock, which is released before the includes are asked, so no
        // child hasPendingBindings() runs while this lock is held.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }

        if (this.menuDivider.hasPendingBindings()) {
            return true;
        }

        if (this.menuLinkCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits rather than adding to them; bit 8 alone satisfies
            // both link-cell masks.
            this.mDirtyFlags = 8;
        }

        // The children are invalidated before this binding asks for a rebind, so the coming pass
        // finds every include dirty.
        this.appBar.invalidateAll();

        this.menuDivider.invalidateAll();

        this.menuLinkCell.invalidateAll();

        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int sourceVersionId) {
        // Only field 0, the app bar, is observed; other ids return false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAppBar((AppBarBinding) obj, sourceVersionId);
    }

    private boolean onChangeAppBar(AppBarBinding component, int sourceVersionId) {
        // A whole-object change (id 0) marks bit 1, which lies outside masks 10 and 12. Example:
        // with j = 1, j & 10 and j & 12 are both 0, so the link cell keeps its data and only the
        // includes rerun.
        if (sourceVersionId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 10 is 2|8 and 12 is 4|8; after invalidateAll() sets 8 both hold, so a full refresh pushes a null
        // model and null data into the link cell.
        if ((j & 10) != 0) {
            this.menuLinkCell.setModel(null);
        }
        if ((j & 12) != 0) {
            this.menuLinkCell.setData(null);
        }
        // The link cell is run after its values are set, within the same pass.
        executeBindingsOn(this.appBar);
        executeBindingsOn(this.menuDivider);
        executeBindingsOn(this.menuLinkCell);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
