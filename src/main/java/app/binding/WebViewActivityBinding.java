/*
 * Declares the views of the web page screen: an included app bar, a title, a next button, a
 * progress bar and a WebView. It also declares the PageState variable that a subclass's setState()
 * stores and binds. The 1 passed to ViewDataBinding reserves one observed field, which
 * WebViewBinding uses for the included app bar.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenletia.jfw2.ui.webview.WebViewActivity;

public abstract class WebViewActivityBinding extends ViewDataBinding {
    // views
    public final   AppBarBinding includedLayout;
    public final   TextView titleView;
    public final   Button nextButton;
    public final   ProgressBar progressBar;
    public final   WebView webView;
    // variables
    public WebViewActivity.PageState state;

    public WebViewActivityBinding(Object _bindingComponent, View _root
        , AppBarBinding includedLayout
        , TextView titleView
        , Button nextButton
        , ProgressBar progressBar
        , WebView webView
        ) {
        super(_bindingComponent, _root, 1);
        this.includedLayout = includedLayout;
        this.titleView = titleView;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }
    public abstract void setState(WebViewActivity.PageState state);

}
