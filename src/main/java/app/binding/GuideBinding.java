/*
 * Binds a guide layout of text views, image views, a YouTube player view and an included app bar,
 * with no variables of its own. The static tables tell mapBindings() which slot each view and the
 * app bar include land in; the constructor hands six of those slots to the base class and nests
 * the app bar binding under this one. Afterwards each rebind pass only clears its own bits and
 * forwards to the app bar binding, and pending-work checks also look into that child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenletia.jw2.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class GuideBinding extends GuideBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * All bits start set, so the binding counts as dirty until invalidateAll() replaces them in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    static {
        String[] layouts = {"view_appbar_layout"};
        // The include sits under the view in slot 0 and its binding goes to slot 1, matching the
        // cast in the constructor.
        INCLUDES.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.view_appbar_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 2 to 16 follow the include; the size 17 passed to mapBindings() must cover the
        // highest slot, 16.
        VIEWS_WITH_IDS.put(R.id.scrollView5, 2);
        VIEWS_WITH_IDS.put(R.id.topGreenView, 3);
        VIEWS_WITH_IDS.put(R.id.youtube_player_view, 4);
        VIEWS_WITH_IDS.put(R.id.guidIndex1, 5);
        VIEWS_WITH_IDS.put(R.id.guideText, 6);
        VIEWS_WITH_IDS.put(R.id.guideImage, 7);
        VIEWS_WITH_IDS.put(R.id.guidIndex2, 8);
        VIEWS_WITH_IDS.put(R.id.guideTitle2, 9);
        VIEWS_WITH_IDS.put(R.id.guideText2, 10);
        VIEWS_WITH_IDS.put(R.id.guideImage2, 11);
        VIEWS_WITH_IDS.put(R.id.guidIndex3, 12);
        VIEWS_WITH_IDS.put(R.id.guideTitle3, 13);
        VIEWS_WITH_IDS.put(R.id.imageView, 14);
        VIEWS_WITH_IDS.put(R.id.linkText, 15);
        VIEWS_WITH_IDS.put(R.id.endText, 16);
    }

    public GuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private GuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarBinding) bindings[1]
            , (SimpleDraweeView) bindings[11]
            , (TextView) bindings[9]
            , (SimpleDraweeView) bindings[14]
            , (TextView) bindings[15]
            , (YouTubePlayerView) bindings[4]
            );
        ViewDataBinding appBar = this.toolbarLayout;
        if (appBar != null) {
            // Nesting the app bar binding routes its rebind requests through this binding and lets
            // executeBindingsOn() run it.
            setContainedBinding(appBar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This runs last because invalidateAll() calls into toolbarLayout, which super has just assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit; 0x1 is set only by app bar change events.
                this.dirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts too, so callers waiting on this binding also wait for
        // the app bar.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((AppBarBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(AppBarBinding toolbar, int fieldId) {
        // Only field id 0 of the app bar marks this binding dirty; any other id returns false and
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
