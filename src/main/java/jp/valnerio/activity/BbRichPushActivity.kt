/*
 * Activity that shows a rich-push web page whose URL comes from an intent extra, styled with
 * colors and a text size from UiUtil.parseJsonIfNeeds. The WebView client switches between the
 * close and reload buttons depending on whether the main-frame load failed, tracked by isError. It
 * hands non-web links, and web links marked external_link=true, to other apps and then finishes.
 * On an SSL error it stores the handler and shows a dialog whose two buttons both cancel that
 * load.
 */
package jp.valnerio.activity

import android.graphics.Color
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.activity.z_2
import androidx.appcompat.app.AppCompatActivity
import com.fenletia.jw2.R
import dialog.BbDialogFragment
import jp.valnerio.logic.ui.UiModel
import jp.valnerio.logic.ui.UiUtil
import listener.DialogListener
import style.DialogStyle

internal class BbRichPushActivity : AppCompatActivity(), DialogListener {
    companion object {
        enum class IntentKey(val key: String) {
            CONTENT_RICH_URL("key.bb.notification.richUrl")
        }
    }

    private val TAG = "BbRichPushActivity"
    /**
     * This stays null until onCreate parses it, and any null along the chain in layoutViews leaves
     * the layout's defaults in place.
     */
    private var uiModel: UiModel? = null
    /**
     * The error callbacks set this, reload clears it, and onPageFinished checks it so that the
     * bundled error page finishing does not bring back the close button.
     */
    private var isError = false
    /**
     * This holds the handler of the last SSL error until a dialog button cancels it.
     */
    private var sslErrorHandler: SslErrorHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is prepared before setContentView, while the root is prepared after it
        // because its listener looks up views in the inflated layout.
        prepareWindowForEdgeToEdge()
        setContentView(R.layout.activity_bb_rich_push)
        val root: View = findViewById(R.id.bb_rich_push_root)
        prepareRootViewForEdgeToEdge(root)

        uiModel = UiUtil.parseJsonIfNeeds(applicationContext)
        // This must run after uiModel is assigned, or every style falls back to the layout
        // defaults.
        layoutViews()
        val webView: WebView = findViewById(R.id.wb_bb_rich_push)
        // The URL extra is required, since setupWebView dereferences it with !!.
        setupWebView(webView, intent.getStringExtra(IntentKey.CONTENT_RICH_URL.key))
        findViewById<Button>(R.id.btn_close).setOnClickListener { close() }
        findViewById<Button>(R.id.btn_reload).setOnClickListener {
            // isError is cleared before reloading, so that a successful load lets onPageFinished
            // show the close button again.
            isError = false
            findViewById<WebView>(R.id.wb_bb_rich_push).loadUrl(
                intent.getStringExtra(IntentKey.CONTENT_RICH_URL.key)!!
            )
        }
    }

    override fun onDialogPositiveButtonClicked(dialog: BbDialogFragment) {
        // Both choices cancel the pending SSL request, so the page with the certificate error is
        // not loaded.
        sslErrorHandler?.cancel()
    }

    override fun onDialogNegativeButtonClicked(dialog: BbDialogFragment) {
        sslErrorHandler?.cancel()
    }

    /**
     * Only exactly six hex characters without a leading # are accepted. For example, "FF8800"
     * parses to 0xFFFF8800, while null, "F80" or "GG0000" return -1.
     */
    private fun getColorValue(value: String?): Int {
        // -1 marks a missing or invalid color
        val defaultColorValue = -1
        if (value == null || value.length != 6) {
            return defaultColorValue
        }

        var colorValue = defaultColorValue

        try {
            colorValue = Color.parseColor("#${value}")
        } catch (e: Exception) {
        }

        return colorValue
    }

    private fun layoutViews() {
        //status bar
        val statusBarColor = getColorValue(uiModel?.richPush?.statusBarBgColor)
        if (statusBarColor != -1) {
            findViewById<View>(R.id.status_bar_background).apply {
                this.setBackgroundColor(statusBarColor)
            }
        }
        //close button
        val buttonBgColor = getColorValue(uiModel?.richPush?.closeBgColor)
        val buttonTextColor = getColorValue(uiModel?.richPush?.closeTextColor)
        // A missing or zero size keeps the button's layout text size. A positive value is applied
        // in sp units, so 14 gives 14sp.
        val buttonTextSize = uiModel?.richPush?.buttonTextSize ?: 0

        findViewById<Button>(R.id.btn_close).apply {
            if (buttonBgColor != -1) {
                setBackgroundColor(buttonBgColor)
            }
            if (buttonTextColor != -1) {
                setTextColor(buttonTextColor)
            }
            if (buttonTextSize > 0) {
                textSize = 1f * buttonTextSize
            }
        }

        //navigation bar color
        val navigationBarColor = getColorValue(uiModel?.richPush?.navigationBarBgColor)
        if (navigationBarColor != -1) {
            findViewById<View>(R.id.navigation_bar_background).apply {
                this.setBackgroundColor(navigationBarColor)
            }
        }

    }

    private fun setupWebView(webView: WebView, url: String?) {
        webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // An error page also fires onPageFinished, so the buttons are switched only when
                // no error was recorded.
                if (!isError) {
                    findViewById<Button>(R.id.btn_close).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_reload).visibility = View.GONE
                }
            }

            // This is the older overload. Both error paths load the bundled error page named by a
            // string resource and swap close for reload.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                view?.loadUrl("file:///android_asset/${getString(R.string.bb_loaderror_html)}")
                isError = true
                findViewById<Button>(R.id.btn_close).visibility = View.GONE
                findViewById<Button>(R.id.btn_reload).visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Failures of subresources such as images are ignored. A null request is treated
                // as a main-frame failure.
                if (request?.isForMainFrame == false) {
                    return
                }
                view.loadUrl("file:///android_asset/${getString(R.string.bb_loaderror_html)}")
                isError = true
                findViewById<Button>(R.id.btn_close).visibility = View.GONE
                findViewById<Button>(R.id.btn_reload).visibility = View.VISIBLE
            }

            // The load stays paused until the stored handler is used, which here happens only
            // through the dialog buttons.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                sslErrorHandler = handler
                showSslErrorDialog()
            }

            // http and https links stay in the WebView (false) unless their query has
            // external_link=true. For example, a link ending in ?external_link=true opens outside
            // and the activity finishes. Any other scheme, such as mailto, is handed to another
            // app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url)
                if ((uri.scheme == "http") || (uri.scheme == "https")) {
                    if (uri.getQueryParameter("external_link") == "true") {
                        openUri(uri)
                        close()
                        return true
                    }
                    return false
                } else {
                    openUri(uri)
                    close()
                    return true
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request yields a null uri, which fails the scheme test and is passed to
                // openUri as null.
                val uri = request?.url
                if ((uri?.scheme == "http") || (uri?.scheme == "https")) {
                    if (uri.getQueryParameter("external_link") == "true") {
                        openUri(uri)
                        close()
                        return true
                    }
                    return false
                } else {
                    openUri(uri)
                    close()
                    return true
                }
            }

            private fun openUri(uri: Uri?) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // The target opens in a new task, clearing any existing activities in that task.
                // If no app handles the URI, nothing is opened.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }

        }
        // This throws if the URL extra was missing.
        webView.loadUrl(url!!)
    }

    /**
     * Shows the SSL warning as a NORMAL-style dialog tagged SSL_ERROR. This activity implements
     * DialogListener, whose callbacks cancel the stored handler.
     */
    private fun showSslErrorDialog() {
        Bundle().also { bundle ->
            var message = getString(R.string.bb_dialog_message_ssl_error)
            bundle.putString(z_2.X, message)
            bundle.putSerializable(
                z_2.Y,
                DialogStyle.NORMAL
            )
            BbDialogFragment().also { dialogFragment ->
                dialogFragment.arguments = bundle
            }.show(supportFragmentManager, "SSL_ERROR")
        }
    }

    /**
     * Called from the close button and after a link has been handed to another app.
     */
    private fun close() {
        finish()
    }

}
