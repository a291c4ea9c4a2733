/*
 * Binds the YouTube guide layout. mapBindings fills seven slots (the root plus six views with
 * ids), the constructor passes the two buttons and the player to the base class, and
 * invalidateAll() requests a first pass. No view is bound to data, so invalidateAll() and
 * executeBindings() only set and clear the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenletia.jw2.R;

public final class YoutubeGuideBindingImpl extends YoutubeButtonsBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // These ids fill slots 1 to 6; the two guidelines and guide_text are mapped but not kept
        // as fields.
        VIEW_IDS.put(R.id.guideline_s, 1);
        VIEW_IDS.put(R.id.guideline_e, 2);
        VIEW_IDS.put(R.id.guide_text, 3);
        VIEW_IDS.put(R.id.start_button, 4);
        VIEW_IDS.put(R.id.back_button, 5);
        VIEW_IDS.put(R.id.youtube_player_view, 6);
    }

    public YoutubeGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
    private YoutubeGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // negativeButton receives the back_button view from slot 5, and positiveButton receives
        // the start_button view from slot 4.
        super(bindingComponent, root, 
            // backButton
            (((android.widget.Button) bindings[5])), 
            // positiveButton
            (((android.widget.Button) bindings[4])), 
            // youtubePlayerView
            (((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[6])));
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the data binding library can find the binding from
        // its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * -1 until the constructor's invalidateAll() sets 1.
     */
    public long pendingFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 1 is the only flag. executeBindings() just clears it, since no view is bound to data.
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }
}
