package com.fenletia.jfw2.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.binding.WebViewBaseBinding
import com.fenletia.jw2.R
import app.wifi.ui.ResumeObservingActivity
import webclient.HtmlCallback
import webclient.PageFinishedWebViewClient

/**
 * Shows a login page in a WebView and hands each finished page's HTML and URL to HtmlCallback.
 */
class LoginWebViewActivity : ResumeObservingActivity() {

    private val binding by lazy { DataBindingUtil.setContentView<WebViewBaseBinding>(this, R.layout.activity_web_view) }
    private val webView by lazy { binding.webView }
    private val webViewClient = object : PageFinishedWebViewClient() {

        // Each finished load copies the page title to the toolbar, marks the state SUCCESS and
        // then reads the full document markup.
        override fun onPageLoaded(url: String) {
            webView.title?.let { title = it }
            binding.setPageState(WebViewActivity.PageState.SUCCESS)
            binding.h()
            // This needs JavaScript, which onCreate enables. The markup arrives asynchronously as
            // a JSON-encoded string.
            webView.evaluateJavascript("document.documentElement.outerHTML", HtmlCallback(url, this@LoginWebViewActivity))
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
            super.onReceivedError(view, request, e)
            if (request?.isForMainFrame == false) {
                return
            }
            binding.setPageState(WebViewActivity.PageState.ERROR)
            binding.h()
        }
    }

    lateinit var url: String

    companion object {
        const val ENTRY = 0

        fun createIntent(context: Context, url: String) = Intent(context, LoginWebViewActivity::class.java)
                .putExtra("url", url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The URL extra is mandatory, so a missing one fails onCreate instead of opening a blank
        // page.
        url = intent?.getStringExtra("url") ?: throw IllegalArgumentException("URL is required")

        with(binding) {
            toolbarLayout.toolbar.apply {
                setTitleColor(R.color.black)
                setNavigationIcon(R.drawable.selector_arrow_left)
                setSupportActionBar(this)
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            title = ""

        }
        with(webView) {
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = false
                displayZoomControls = false
            }
            loadUrl(this@LoginWebViewActivity.url)
            setWebViewClient(this@LoginWebViewActivity.webViewClient)
        }
        // The state stays LOADING until the client reports either a finished page or an error.
        binding.setPageState(WebViewActivity.PageState.LOADING)
        binding.h()
    }

}
