package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletia.jfw2.ui.webview.WebViewActivity;
import com.fenletia.jw2.R;

import util.ViewBindingAdapter;

/**
 * Binds the in-app browser: the error text shows only on ERROR, the progress bar only while
 * LOADING and the web view only on SUCCESS, as in the terms and privacy web views.
 */
public final class WebViewContentBinding extends WebViewBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"view_appbar_layout"}, new int[]{4}, new int[]{R.layout.view_appbar_layout});
    }

    public WebViewContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private WebViewContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarBinding) bindings[4], (WebView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3]);
        if (this.toolbarLayout != null) {
            setContainedBinding(this.toolbarLayout);
        }
        ((View) bindings[0]).setTag(null);
        this.webView.setTag(null);
        this.titleView.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setPageState(WebViewActivity.PageState pageState) {
        this.pageState = pageState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewActivity.PageState state = this.pageState;
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setGone(this.titleView, state != WebViewActivity.PageState.ERROR);
            ViewBindingAdapter.setGone(this.progressBar, state != WebViewActivity.PageState.LOADING);
            ViewBindingAdapter.setGone(this.webView, state != WebViewActivity.PageState.SUCCESS);
        }
        executeBindingsOn(this.toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
