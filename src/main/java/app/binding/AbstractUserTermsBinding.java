/*
 * Base binding for the terms-of-use screen: final fields hold the terms checkbox, agreement text,
 * included toolbar binding, title, googleLoginButton, progress bar and WebView, and loadState
 * holds the page state that setLoadState applies.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractUserTermsBinding extends ViewDataBinding {
    // views
    public final android.widget.CheckBox termsCheckBox;
    public final android.widget.TextView agreementText;
    public final AppBarBinding toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.ImageButton googleLoginButton;
    public final android.widget.ProgressBar progressBar;
    public final android.webkit.WebView termsWebView;
    // variables
    public com.fenletia.jfw2.ui.webview.WebViewActivity.PageState loadState;

    public AbstractUserTermsBinding(Object _bindingComponent, View _root, android.widget.CheckBox TermsCheckBox, android.widget.TextView agreementText, AppBarBinding toolbar, android.widget.TextView titleText, android.widget.ImageButton googleLoginButton, android.widget.ProgressBar progressBar, android.webkit.WebView termsWebView) {
        // One local field is observed; UserTermsBinding routes slot 0 of it to its included
        // toolbar.
        super(_bindingComponent, _root, 1);
        this.termsCheckBox = TermsCheckBox;
        this.agreementText = agreementText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.googleLoginButton = googleLoginButton;
        this.progressBar = progressBar;
        this.termsWebView = termsWebView;
    }
    /**
     * loadState is public, so writing it directly skips this setter and whatever the subclass does
     * there, such as scheduling a rebind.
     */
    public abstract void setLoadState(com.fenletia.jfw2.ui.webview.WebViewActivity.PageState loadState);

   }
