/*
 * Binds the guide layout. The public constructor has mapBindings walk the inflated tree into a
 * 15-slot array, and the private one casts those slots into fields and registers the app bar and
 * two divider bindings as contained ones. invalidateAll() then marks all four bindings dirty and
 * requests a rebind. executeBindings() only clears the flag and runs the included bindings, since
 * no view here is bound to a variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;

public final class GuideBindingImpl extends GuideBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes the app bar layout into slot 2; the LinearLayout in
        // slot 1 includes the divider layout twice, into slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"view_appbar_layout"}, new int[] {2}, new int[] {R.layout.view_appbar_layout});
        sIncludes.setIncludes(1, new String[] {"view_menu_divider", "view_menu_divider"}, new int[] {3, 4}, new int[] {R.layout.view_menu_divider, R.layout.view_menu_divider});
        // Maps view ids to slots 5 to 14, so mapBindings stores each view at its index; with slots
        // 0 to 4 that fills all 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.youtube_player_view, 5);
        sViewsWithIds.put(R.id.tutorialOpenButton, 6);
        sViewsWithIds.put(R.id.title_text_view, 7);
        sViewsWithIds.put(R.id.arrow_right_image_view, 8);
        sViewsWithIds.put(R.id.androidQGuideOpenButton, 9);
        sViewsWithIds.put(R.id.guide_title_text_view, 10);
        sViewsWithIds.put(R.id.guide_arrow_right_image_view, 11);
        sViewsWithIds.put(R.id.guidePageOpenButton, 12);
        sViewsWithIds.put(R.id.guidePageTitle, 13);
        sViewsWithIds.put(R.id.guidePageArrow, 14);
    }
    public final TitleBinding menuDividerTop;
    public final TitleBinding menuDividerBottom;

    public GuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings must run before super(), so it is evaluated as an argument of this(...) and
        // the private constructor receives the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            // androidQGuideOpenButton
            (((androidx.constraintlayout.widget.ConstraintLayout) bindings[9])),
            // appBarBinding
            (((AppBarBinding) bindings[2])),
            // guidePageOpenButton
            (((androidx.constraintlayout.widget.ConstraintLayout) bindings[12])),
            // tutorialOpenButton
            (((androidx.constraintlayout.widget.ConstraintLayout) bindings[6])),
            // youtubePlayerView
            (((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[5])));
        if (this.appBarBinding != null) {
            setContainedBinding(this.appBarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The dividers are not fields of the base class, so unlike the app bar they are assigned
        // here, after super().
        this.menuDividerTop = (((TitleBinding) bindings[3]));
        if (this.menuDividerTop != null) {
            setContainedBinding(this.menuDividerTop);
        }
        this.menuDividerBottom = (((TitleBinding) bindings[4]));
        if (this.menuDividerBottom != null) {
            setContainedBinding(this.menuDividerBottom);
        }
        // Tags the root with this binding so the data binding library can find the binding from
        // its root view.
        root.setTag(R.id.dataBinding, this);
        // Must stay last, because invalidateAll() calls invalidateAll() on all three included bindings, so they must be
        // assigned first.
        invalidateAll();
    }
    /**
     * -1 sets every bit, so the binding counts as dirty until the constructor's invalidateAll() sets 2.
     */
    public long pendingFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock, and the included bindings run outside it;
            // executeBindingsOn runs whatever work each of them has pending.
            pendingFlags = 0;
        }
        executeBindingsOn(appBarBinding);
        executeBindingsOn(menuDividerTop);
        executeBindingsOn(menuDividerBottom);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work while this binding's flag is set or while any of the three included
            // bindings still has work of its own.
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        if (menuDividerTop.hasPendingBindings()) {
            return true;
        }
        if (menuDividerBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces any pending 1 from a field change; the included bindings are
            // invalidated as well, so the next pass redraws all of them.
            pendingFlags = 2;
        }
        appBarBinding.invalidateAll();
        menuDividerTop.invalidateAll();
        menuDividerBottom.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the app bar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return appBarBinding((AppBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all properties, field id 0, counts; a single-property change returns false
     * and sets no flag.
     */
    private boolean appBarBinding(AppBarBinding appBar, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps the bit set by invalidateAll(): 2 | 1 = 3.
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }
}
