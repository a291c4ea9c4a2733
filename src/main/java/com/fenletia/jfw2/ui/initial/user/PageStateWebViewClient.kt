package com.fenletia.jfw2.ui.initial.user

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenletia.jfw2.ui.webview.WebViewActivity.PageState

/**
 * Reports the load state of a registration page: LOADING when it starts, SUCCESS when it has
 * loaded, ERROR when the page itself (not one of its resources) fails.
 */
class PageStateWebViewClient(private val onState: (PageState) -> Unit) : WebViewClient() {
    private var failed = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        failed = false
        onState(PageState.LOADING)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (!failed) onState(PageState.SUCCESS)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true) {
            failed = true
            onState(PageState.ERROR)
        }
    }
}
