package web

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view client of the app's web pages: onPageLoaded runs when a page has finished loading.
 */
open class BaseWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded(view, url)
    }

    open fun onPageLoaded(view: WebView?, url: String?) {}
}
