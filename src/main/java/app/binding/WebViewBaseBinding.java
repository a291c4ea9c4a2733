package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenletia.jfw2.ui.webview.WebViewActivity;

/**
 * Base for the in-app browser binding: the app bar include, the web view, the error text and the
 * progress bar, whose visibility follows the page state.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final AppBarBinding toolbarLayout;
    public final WebView webView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public WebViewActivity.PageState pageState;

    public WebViewBaseBinding(Object _bindingComponent, View _root, AppBarBinding toolbarLayout, WebView webView, TextView titleView, ProgressBar progressBar) {
        super(_bindingComponent, _root, 1);
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

    public abstract void setPageState(WebViewActivity.PageState pageState);

    /** The login page's short name for executePendingBindings. */
    public void h() { executePendingBindings(); }
}
