/*
 * Concrete binding for the terms screen that maps the page load state to setGone calls on the
 * title, progress bar and WebView, and nests the included app bar binding. setLoadState sets bit
 * 0x2, while invalidateAll sets 0x10 and invalidates the toolbar; both schedule a pass.
 * executeBindings takes and clears the flags under the lock, attaches the checkbox callback only
 * on 0x10 and always finishes by running the toolbar's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.fenletia.jfw2.ui.webview.WebViewActivity;
import com.fenletia.jw2.R;
import util.ViewBindingAdapter;

public final class UserTermsBinding extends AbstractUserTermsBinding implements ClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(11);
        // The root at index 0 includes view_appbar_layout, whose binding goes into slot 5 of the
        // 11 slots.
        includes.setIncludes(0, new String[] {"view_appbar_layout"}, new int[] {5}, new int[] {R.layout.view_appbar_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.TermsOfServiceCheckView, 6);
        viewsWithIds.put(R.id.agreementTextView, 7);
        viewsWithIds.put(R.id.googleLoginButton, 8);
        viewsWithIds.put(R.id.googleIcon, 9);
        viewsWithIds.put(R.id.googleLoginText, 10);
    }

    /**
     * Created with source id 1, which reaches onClick.
     */
    public final ClickListener checkBoxClickCallback;

    public UserTermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots 6 to 10 are filled by id, slot 5 by the include and slots 0 to 4 from binding
        // tags, which the constructor clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private UserTermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (CheckBox) bindings[2], (TextView) bindings[7], (AppBarBinding) bindings[5],
        (TextView) bindings[3], (ImageButton) bindings[8], (ProgressBar) bindings[4],
        (WebView) bindings[1]);
        this.termsCheckBox.setTag(null);
        if (this.toolbar != null) {
            // Makes this binding the toolbar's container.
            setContainedBinding(this.toolbar);
        }
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.termsWebView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Set handler
        this.checkBoxClickCallback = new ClickListener(this, 1);
        // Runs after the callback is created, so the pass it schedules with bit 0x10 can attach
        // it.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {}

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewActivity.PageState loadState = this.loadState;
        boolean loadStateNotError = false;
        boolean loadStateNotLoading;
        boolean loadStateNotSuccess;

        if ((dirtyFlags & 0x12L) != 0) {
            // Example: for LOADING, loadStateNotLoading is false while the other two are true; for
            // a null state all three are true.
            loadStateNotLoading = (loadState) != (WebViewActivity.PageState.LOADING);
            loadStateNotSuccess = (loadState) != (WebViewActivity.PageState.SUCCESS);
            // loadStateNotError only turns true here, so it is false whenever neither 0x2 nor 0x10
            // is set; the apply step checks the same mask.
            if ((loadState) != (WebViewActivity.PageState.ERROR)) {
                loadStateNotError = true;
            }
        } else {
            loadStateNotLoading = false;
            loadStateNotSuccess = false;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // setLoadState alone leaves the checkbox callback as it is; only a full invalidation
            // attaches it.
            this.termsCheckBox.setOnClickListener(this.checkBoxClickCallback);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Each view gets false only for its own state: titleText for ERROR, progressBar for
            // LOADING and termsWebView for SUCCESS.
            ViewBindingAdapter.setGone(this.titleText, loadStateNotError);
            ViewBindingAdapter.setGone(this.progressBar, loadStateNotLoading);
            ViewBindingAdapter.setGone(this.termsWebView, loadStateNotSuccess);
        }
        // Runs on every pass, whatever this binding's flags were.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // Invalidating the toolbar too means a full rebind covers the include.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((AppBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field 0 of the toolbar is tracked. It sets bit 0x1, which no mask in executeBindings() tests.
     */
    private boolean onChangeToolbar(AppBarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLoadState(WebViewActivity.PageState loadState) {
        // Bit 0x2 makes the next executeBindings() pass recompute all three flags.
        this.loadState = loadState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
