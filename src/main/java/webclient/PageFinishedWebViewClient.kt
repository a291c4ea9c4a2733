package webclient

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view client that hands the URL of each finished page to onPageLoaded.
 */
abstract class PageFinishedWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded(url ?: return)
    }

    abstract fun onPageLoaded(url: String)
}
