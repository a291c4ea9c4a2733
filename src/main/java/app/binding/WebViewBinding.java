/*
 * Binds the web page screen to a WebViewActivity.PageState. setState() stores the state and marks
 * bit 0x2. executeBindings() turns the state into three booleans, one per state, and passes each
 * to ViewBindingAdapter.setGone for the title, the progress bar and the WebView. The included app
 * bar is linked as a contained binding, invalidated with this binding, polled by
 * hasPendingBindings() and rebound at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import util.ViewBindingAdapter;
import com.fenletia.jfw2.ui.webview.WebViewActivity;
import com.fenletia.jw2.R;

public final class WebViewBinding extends WebViewActivityBinding {
    /**
     * Slot 4 takes the included app bar and slot 5 is the next button found by id. Slots 1 to 3
     * are the WebView, title and progress bar cast in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;

    static {
        String[] layouts = {"view_appbar_layout"};
        sIncludes.setIncludes(0, layouts, new int[]{4}, new int[]{R.layout.view_appbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nextButton, 5);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarBinding) bindings[4]
            , (TextView) bindings[2]
            , (Button) bindings[5]
            , (ProgressBar) bindings[3]
            , (WebView) bindings[1]
            );
        // The toolbar is linked back as its contained binding before invalidateAll() first runs.
        if (this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the flag with no variable. Mask 0x12 includes it, so the first pass applies
            // the state even if setState() was never called, and a null state matches none of the
            // three values.
            mDirtyFlags = 0x10L;
        }
        // The app bar is reset too, so hasPendingBindings() stays true until its own pass has run.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setState(WebViewActivity.PageState state) {
        // Bit 0x2 is picked up by mask 0x12 in executeBindings().
        this.state = state;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((AppBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which no mask in executeBindings() reads. It only keeps hasPendingBindings() true until the next pass.
     */
    private boolean onChangeIncludedLayout(AppBarBinding includedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        WebViewActivity.PageState state = this.state;
        // This is nonzero on a new state (0x2) or a full invalidation (0x10).
        long stateFlags = dirtyFlags & 0x12L;
        boolean stateNotError = false;
        boolean stateNotLoading;
        boolean stateNotSuccess;

        // Each boolean is true when the state differs from one value. For example, with LOADING,
        // stateNotLoading is false while stateNotError and stateNotSuccess are true, so only the
        // progress bar receives false. A null state makes all three true.
        if (stateFlags != 0) {
            stateNotLoading = state != WebViewActivity.PageState.LOADING;
            stateNotSuccess = state != WebViewActivity.PageState.SUCCESS;
            if (state != WebViewActivity.PageState.ERROR) {
                stateNotError = true;
            }
        } else {
            stateNotLoading = false;
            stateNotSuccess = false;
        }
        if (stateFlags != 0) {
            ViewBindingAdapter.setGone(this.titleView, stateNotError);
            ViewBindingAdapter.setGone(this.progressBar, stateNotLoading);
            ViewBindingAdapter.setGone(this.webView, stateNotSuccess);
        }
        // This runs on every pass, even when stateFlags is 0, so the app bar's own pending changes
        // are flushed.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): state
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; setState() is the only way to bind the state.
        return false;
    }
}
