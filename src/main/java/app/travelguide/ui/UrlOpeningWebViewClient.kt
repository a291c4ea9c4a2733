/*
 * Opens links whose URL starts with http, including https, in an external app through an
 * ACTION_VIEW intent and stops the web view from loading them; any other link is left to the web
 * view.
 */
package app.travelguide.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOpeningWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()

        if (url.startsWith("http") || url.startsWith("https")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

            view?.context?.startActivity(intent)
            return true
        }
        return false
    }
}
