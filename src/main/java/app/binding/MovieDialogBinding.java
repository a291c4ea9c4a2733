/*
 * Concrete binding for the support movie dialog whose one variable, expanded, decides what is
 * passed to setGone for dimView and the progress bar. setExpanded stores the value and ORs in bit
 * 0x1, invalidateAll sets bit 0x10, and both schedule a pass. executeBindings takes and clears the
 * flags under the lock and, when either bit is set, passes the negation of expanded for both
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jw2.R;
import util.ViewBindingAdapter;

public final class MovieDialogBinding extends AbstractMovieDialogBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.supportMovieDialog, 3);
        viewsWithIds.put(R.id.imageView, 4);
        viewsWithIds.put(R.id.titleTextView, 5);
        viewsWithIds.put(R.id.campaignTextView, 6);
        viewsWithIds.put(R.id.descriptionTextView, 7);
        viewsWithIds.put(R.id.movieButton, 8);
        viewsWithIds.put(R.id.infoTextView, 9);
        viewsWithIds.put(R.id.closeText, 10);
    }

    // views
    public final View dimView;
    public final FrameLayout rootFrame;

    public MovieDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Of the 11 slots, slots 3 to 10 are filled by id from viewsWithIds and slots 0 to 2 (root
        // frame, dim view, progress bar) from the views' binding tags, which the constructor then
        // clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewsWithIds));
    }

    private MovieDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order, not slot order: closeText is slot
        // 10, titleText slot 5.
        super(bindingComponent, root,
                (TextView) bindings[10], (TextView) bindings[7], (ImageView) bindings[4],
                (TextView) bindings[9], (Button) bindings[8], (ProgressBar) bindings[2],
                (TextView) bindings[5]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.dimView = (View) bindings[1];
        this.dimView.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setExpanded during the pass sets a new bit and gets
            // its own pass.
            mDirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        boolean expandedExpandedFalse = false;

        // Example: after setExpanded(true) dirtyFlags is 0x1, 0x1 & 0x11 is nonzero, so false is
        // passed to setGone; with no bit set the views are left as they are.
        if ((dirtyFlags & 0x11L) != 0) {
            expandedExpandedFalse = expanded == false;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setGone(this.dimView, expandedExpandedFalse);
            ViewBindingAdapter.setGone(this.progressBar, expandedExpandedFalse);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
