/*
 * Shows a terms page in a web view and reports the user's choice: agreeing stores a timestamp and
 * sends a BB_TERMS_AGREED notification, declining sends BB_TERMS_NOTAGREED, and both then close
 * the screen. onCreate styles the views from the UiModel, configures the web view and wires the
 * three buttons. The web view client then reveals the agree buttons once a page loads, or swaps
 * them for a reload button when the main frame fails. When the scroll-to-agree extra is set, both
 * buttons start disabled; a ScrollWebView listener, attached one second after load, re-enables
 * them at the bottom and fades the hint balloon after a small scroll. The isError flag is shared
 * by the error callbacks, onPageFinished and the reload button.
 */
package jp.valnerio.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import androidx.activity.z_2
import androidx.appcompat.app.AppCompatActivity

import listener.DialogListener as DialogButtonListener

import com.fenletia.jw2.R

import dialog.BbDialogFragment

import jp.valnerio.logic.ui.Terms
import jp.valnerio.logic.ui.UiModel
import jp.valnerio.logic.ui.UiUtil
import jp.valnerio.manager.BbManager
import jp.valnerio.view.BbTermsBalloonView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.beacon.storage.BbSettingsStore

import app.beacon.model.AdHost
import style.DialogStyle

internal class BbTermsActivity : AppCompatActivity(), DialogButtonListener {

    /**
     * Intent extra keys read by this activity. All are optional, and the boolean ones default to
     * false when missing.
     */
    companion object {
        const val KEY_API_KEY = "key.bb.apiKey"
        const val KEY_NEED_SCROLL_TO_AGREE = "key.bb.NeedScrollToAgree"
        const val KEY_NOT_AGREE_BTN_ENABLE = "key.bb.AgreeBtnEnable"
        const val KEY_SCROLL_MESSAGE = "key.bb.ScrollMessage"
    }

    /**
     * Web view that reports every scroll change to its listener and exposes two position checks,
     * which gate the buttons and the balloon.
     */
    class ScrollWebView : WebView {
        private val TAG: String = this::class.java.simpleName

        interface ScrollWebViewListener {
            fun onScrollChange()
        }

        /**
         * Stays null until the page has finished loading plus a one-second delay, so earlier
         * scrolls are not reported.
         */
        var listenr: ScrollWebViewListener? = null

        /**
         * Two-argument constructor used when inflating from a layout; the context is asserted
         * non-null.
         */
        constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

        /**
         * True once the top offset reaches the maximum scrollable distance. For example, range
         * 2000 and height 500 give 1500, so an offset of 1500 or more counts as the bottom.
         * Content no taller than the view gives zero or less, which is already true at offset 0.
         */
        fun isScrollReachedBottom() =
            computeVerticalScrollRange() - measuredHeight <= computeVerticalScrollOffset()

        /**
         * The offset divided by the scrollable distance must exceed 0.1. With range 2000 and
         * height 500, offset 150 gives exactly 0.1 (false) and 151 gives about 0.1007 (true). A
         * zero distance gives 0f/0, which is NaN, so the check is false.
         */
        fun isScrolled10Percent() =
            0.1f < 1f * computeVerticalScrollOffset() / (computeVerticalScrollRange() - measuredHeight)

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)

            listenr?.onScrollChange()
        }
    }

    private val TAG: String = BbTermsActivity::class.java.simpleName
    private var uiModel: UiModel? = null
    /**
     * Handler from the latest SSL error, kept so that the dialog callbacks can answer it.
     */
    private var sslErrorHandler: SslErrorHandler? = null
    /**
     * Set when the main frame fails, so that onPageFinished for the error page does not show the
     * agree buttons. The reload button clears it before loading again.
     */
    private var isError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareWindowForEdgeToEdge()
        setContentView(R.layout.activity_bb_terms)
        val root = findViewById<View>(R.id.bb_terms_root)
        prepareRootViewForEdgeToEdge(root)

        // layout init
        uiModel = UiUtil.parseJsonIfNeeds(applicationContext)
        // Must run after uiModel is assigned, because it reads all styling from it. It also runs
        // before the page loads, so the disabled scroll-to-agree state is in place before any
        // button becomes visible.
        layoutViews()

        findViewById<WebView>(R.id.wb_bb_terms).apply {
            // The URL is z_2.p followed by the API key extra as a query parameter. A missing extra
            // puts the text "null" into the URL, because a null string becomes "null" in
            // concatenation.
            setupWebView(this, z_2.p + "?key=" + intent.getStringExtra(KEY_API_KEY))
        }

        findViewById<Button>(R.id.btn_agree).apply {
            setOnClickListener { agreed() }
        }

        findViewById<Button>(R.id.btn_notAgree).apply {
            setOnClickListener { notAgreed() }
        }

        findViewById<Button>(R.id.btn_reload).apply {
            setOnClickListener {
                // Cleared before loading so that the next successful onPageFinished can show the
                // buttons again.
                isError = false

                findViewById<WebView>(R.id.wb_bb_terms).apply {
                    loadUrl(z_2.p + "?key=" + intent.getStringExtra(KEY_API_KEY))
                }
            }
        }
    }

    /**
     * The timestamp write runs on an IO coroutine in a scope that is not tied to this activity.
     * The notification and finish() therefore happen without waiting for the write.
     */
    private fun agreed() {
        CoroutineScope(Dispatchers.IO).launch {
            BbSettingsStore.getInstance().updateSettings(agreementTimeStamp = System.currentTimeMillis())
        }
        BbManager.getInstance(this.applicationContext).sendNotificationToApp(AdHost.BB_TERMS_AGREED, "")
        finish()
    }

    /**
     * Sends the decline notification with an empty payload and closes; nothing is stored.
     */
    private fun notAgreed() {
        BbManager.getInstance(this.applicationContext).sendNotificationToApp(AdHost.BB_TERMS_NOTAGREED, "")
        finish()
    }

    /**
     * The client is installed before loadUrl, so the first load already goes through these
     * callbacks. Every link the page tries to follow is handed to openUri, and the web view never
     * navigates by itself.
     */
    private fun setupWebView(wb: WebView, u: String) {
        wb.settings.javaScriptEnabled = true
        wb.settings.cacheMode = WebSettings.LOAD_DEFAULT
        wb.webChromeClient = WebChromeClient()
        wb.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true cancels in-view navigation, so the terms page stays shown while
                // the link opens outside the app.
                openUri(request?.url)
                return true
            }

            @Suppress("DEPRECATION") // API Level 24 未満用に必要
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                openUri(Uri.parse(url))
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // onPageFinished also fires for the error asset page; this check keeps the buttons
                // hidden in that case.
                if (!isError) {
                    findViewById<Button>(R.id.btn_agree).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<Button>(R.id.btn_notAgree).apply {
                        // Repeats the rule from layoutViews, so that a reload after an error shows
                        // the decline button again only when the extra is true.
                        visibility = if (intent.getBooleanExtra(KEY_NOT_AGREE_BTN_ENABLE, false)) View.VISIBLE else View.GONE
                    }
                    findViewById<Button>(R.id.btn_reload).apply {
                        visibility = View.GONE
                    }

                    // Colors are accepted only as six hex digits without '#'. Anything else falls
                    // back to a white background and black text.
                    val bg = uiModel?.terms?.contentBgColor?.let {
                        if (isValidColorCode(it)) it else null
                    } ?: "ffffff"

                    val fg = uiModel?.terms?.contentTextColor?.let {
                        if (isValidColorCode(it)) it else null
                    } ?: "000000"

                    // The size is truncated to Int and applied in points. The default gives the
                    // script fragment fontSize = "12pt".
                    val fontSize = uiModel?.terms?.contentTextSize?.toInt() ?: 12

                    val scriptSrc =
                        "javascript:document.body.style.color = \"#${fg}\"; document.body.style.backgroundColor = \"#${bg}\"; document.body.style.fontSize = \"${fontSize}pt\";"
                    // Styles are applied after load through JavaScript, which is why JavaScript is
                    // enabled in setupWebView.
                    view?.evaluateJavascript(scriptSrc, null)

                    if (intent.getBooleanExtra(KEY_NEED_SCROLL_TO_AGREE, false)) {
                        findViewById<BbTermsBalloonView>(R.id.baloon_view)?.visibility =
                            View.VISIBLE
                    }

                    // After one second the listener is attached, and both checks then run once.
                    // This lets a page that already fits on screen enable the buttons without any
                    // scroll. The cast requires wb_bb_terms to be a ScrollWebView in the layout.
                    Handler(Looper.myLooper()!!).postDelayed({
                        val scrollWb = view as ScrollWebView
                        scrollWb.listenr = object : ScrollWebView.ScrollWebViewListener {
                            override fun onScrollChange() {
                                enableBtnAgreeIfReachedBottom()
                                hideBaloonViewIfScrolled10Percent()
                            }
                        }
                        enableBtnAgreeIfReachedBottom()
                        hideBaloonViewIfScrolled10Percent()
                    }, 1000)
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Subresource errors are ignored. A null request is treated as the main frame,
                // because null == false evaluates to false.
                if (request?.isForMainFrame == false) return
                // Loads a bundled error page whose file name comes from a string resource.
                view.loadUrl("file:///android_asset/${getString(R.string.bb_loaderror_html)}")

                isError = true
                findViewById<Button>(R.id.btn_agree).apply {
                    visibility = View.GONE
                }
                findViewById<Button>(R.id.btn_notAgree).apply {
                    visibility = View.GONE
                }
                findViewById<Button>(R.id.btn_reload).apply {
                    visibility = View.VISIBLE
                }
            }

            // Deprecated variant for older platforms. It has no main-frame check, so any error it
            // reports switches the view to the error page.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                view?.loadUrl("file:///android_asset/${getString(R.string.bb_loaderror_html)}")

                isError = true
                findViewById<Button>(R.id.btn_agree).apply {
                    visibility = View.GONE
                }
                findViewById<Button>(R.id.btn_notAgree).apply {
                    visibility = View.GONE
                }
                findViewById<Button>(R.id.btn_reload).apply {
                    visibility = View.VISIBLE
                }
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                // Credentials are supplied only when the challenging host matches the host of
                // z_2.p, ignoring case. Any other host, or a null host, is cancelled.
                if (host != null && host.equals(Uri.parse(z_2.p).host, ignoreCase = true)) {
                    handler?.proceed(z_2.w, z_2.x)
                } else {
                    handler?.cancel()
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The handler is neither proceeded nor cancelled here. The load waits until a
                // dialog button answers it.
                sslErrorHandler = handler
                showSslErrorDialog()
            }
        }
        wb.loadUrl(u)
    }

    /**
     * Starts an external viewer as a new task that clears that task. If starting the activity
     * throws, the exception is caught and only a debug log is written.
     */
    private fun openUri(uri: Uri?) {
        Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }.let {
            try {
                startActivity(it)
            } catch (e: Exception) {
                Log.d(this@BbTermsActivity.TAG, "Invalid URL: $uri")
            }
        }
    }

    /**
     * Builds the dialog arguments, a message plus DialogStyle.NORMAL, and shows the dialog with
     * the tag SSL_ERROR. This activity implements the listener whose two callbacks answer the
     * stored handler.
     */
    private fun showSslErrorDialog() {

        Bundle().apply {
            putString(z_2.X, getString(R.string.bb_dialog_message_ssl_error))
            putSerializable(z_2.Y, DialogStyle.NORMAL)
        }.let {
            BbDialogFragment().apply {
                arguments = it
            }.apply {
                show(supportFragmentManager, "SSL_ERROR")
            }
        }
    }

    /**
     * Returns the parsed color only for exactly six characters, prefixed with '#'. For example,
     * "00ff00" yields opaque green, "0f0" is rejected by its length, and "gggggg" throws inside
     * parseColor and yields null.
     */
    private fun getColorValue(name: String?): Int? =
        if (name == null) null
        else
            try {
                if (name.length != 6) null else Color.parseColor("#$name")
            } catch (e: Exception) {
                null
            }

    /**
     * Applies the same six-character rule as getColorValue but only reports validity, so the raw
     * string can be inserted into the page script.
     */
    private fun isValidColorCode(code: String?): Boolean =
        if (code == null) false
        else
            try {
                if (code.length != 6) false else {
                    Color.parseColor("#$code")
                    true
                }
            } catch (e: Exception) {
                false
            }

    private fun layoutViews() {
        val statusBarBGColor = uiModel?.terms?.statusBarBgColor?.let { getColorValue(it) }
        val titleBGColor = uiModel?.terms?.titleBgColor?.let { getColorValue(it) }
        val titleTextColor = uiModel?.terms?.titleTextColor?.let { getColorValue(it) }
        // -1 marks a size that the UiModel does not supply.
        val titleTextSize = uiModel?.terms?.titleTextSize ?: -1

        // Any single title or status-bar setting replaces the action bar with the custom title
        // view. The title is then shown even when only the status bar color was given.
        if (statusBarBGColor != null || titleBGColor != null || titleTextColor != null || titleTextSize != -1) {
            supportActionBar?.hide()

            findViewById<View>(R.id.status_bar_background).also { view ->
                if (statusBarBGColor != null) {
                    view?.setBackgroundColor(statusBarBGColor)
                }
            }
            findViewById<TextView>(R.id.tv_bb_terms_title).also { tv ->
                tv?.visibility = View.VISIBLE
                if (titleBGColor != null) {
                    tv?.setBackgroundColor(titleBGColor)
                }
                if (titleTextColor != null) {
                    tv?.setTextColor(titleTextColor)
                }

                if (titleTextSize != -1) {
                    tv?.textSize = titleTextSize.toFloat()
                }
            }
        }

        // Each button color is applied on its own; unset or invalid values leave the layout
        // defaults.
        val agreeButtonBgColor = uiModel?.terms?.agreeBgColor?.let { getColorValue(it) }
        val agreeButtonTextColor = uiModel?.terms?.agreeTextColor?.let { getColorValue(it) }
        val notAgreeButtonBgColor = uiModel?.terms?.notAgreeBgColor?.let { getColorValue(it) }
        val notAgreeButtonTextColor = uiModel?.terms?.notAgreeTextColor?.let { getColorValue(it) }
        val btnTextSize = uiModel?.terms?.buttonTextSize ?: -1

        findViewById<Button>(R.id.btn_agree).also { btn ->
            if (agreeButtonBgColor != null) {
                btn.setBackgroundColor(agreeButtonBgColor)
            }
            if (agreeButtonTextColor != null) {
                btn.setTextColor(agreeButtonTextColor)
            }
        }

        findViewById<Button>(R.id.btn_notAgree).also { btn ->
            if (notAgreeButtonBgColor != null) {
                btn.setBackgroundColor(notAgreeButtonBgColor)
            }
            if (notAgreeButtonTextColor != null) {
                btn.setTextColor(notAgreeButtonTextColor)
            }
        }

        if (btnTextSize != -1) {
            findViewById<Button>(R.id.btn_agree).also { btn ->
                btn.textSize = btnTextSize.toFloat()
            }
            findViewById<Button>(R.id.btn_notAgree).also { btn ->
                btn.textSize = btnTextSize.toFloat()
            }
        }
        // Hidden by default; only an explicit true extra shows the decline button.
        if (!intent.getBooleanExtra(KEY_NOT_AGREE_BTN_ENABLE, false)) {
            findViewById<Button>(R.id.btn_notAgree).also { btn ->
                btn.visibility = View.GONE
            }
        }

        // The message from the extra replaces the balloon text only when present. The balloon's
        // visibility is set later, in onPageFinished.
        findViewById<BbTermsBalloonView>(R.id.baloon_view).also { balloon ->
            intent.getStringExtra(KEY_SCROLL_MESSAGE)?.let { msg ->
                balloon.textView.text = msg
            }

            val scrollBgColor = uiModel?.terms?.scrollTextBgColor?.let { getColorValue(it) }
            val scrollTextColor = uiModel?.terms?.scrollTextColor?.let { getColorValue(it) }
            val scrollTextSize = uiModel?.terms?.scrollTextSize ?: -1

            if (scrollBgColor != null) {
                balloon.bgColor = scrollBgColor
            }
            if (scrollTextColor != null) {
                balloon.textView.setTextColor(scrollTextColor)
            }
            if (scrollTextSize != -1) {
                balloon.textView.textSize = scrollTextSize * 1f
            }
        }

        // Both buttons start disabled and dimmed to 0.6 alpha. enableBtnAgreeIfReachedBottom is
        // the only place that restores them.
        if (intent.getBooleanExtra(KEY_NEED_SCROLL_TO_AGREE, false)) {
            findViewById<Button>(R.id.btn_agree).also { btn ->
                btn.isEnabled = false
                btn.alpha = 0.6f
            }
            findViewById<Button>(R.id.btn_notAgree).also { btn ->
                btn.isEnabled = false
                btn.alpha = 0.6f
            }
        }

        val navigationBarBgColor = uiModel?.terms?.navigationBarBgColor?.let { getColorValue(it) }
        if (navigationBarBgColor != null) {
            findViewById<View>(R.id.navigation_bar_background).also { view ->
                view?.setBackgroundColor(navigationBarBgColor)
            }
        }
    }

    /**
     * Both dialog outcomes cancel the pending SSL load, whichever button is pressed.
     */
    override fun onDialogPositiveButtonClicked(dialog: BbDialogFragment) {
        sslErrorHandler?.cancel()
    }

    override fun onDialogNegativeButtonClicked(dialog: BbDialogFragment) {
        sslErrorHandler?.cancel()
    }

    /**
     * Re-enables both buttons once the bottom is reached, and nothing disables them again if the
     * user scrolls back up. Without the scroll-to-agree extra it does nothing, since the buttons
     * were never disabled.
     */
    fun enableBtnAgreeIfReachedBottom() {
        findViewById<ScrollWebView>(R.id.wb_bb_terms).also { scrollView ->
            if (scrollView.isScrollReachedBottom() && intent.getBooleanExtra(KEY_NEED_SCROLL_TO_AGREE, false)) {
                findViewById<Button>(R.id.btn_agree).also { btn ->
                    btn.isEnabled = true
                    btn.alpha = 1f
                }
                findViewById<Button>(R.id.btn_notAgree).also { btn ->
                    btn.isEnabled = true
                    btn.alpha = 1f
                }
            }
        }
    }

    /**
     * Fades the balloon out over 500 ms once the view is at the bottom or past 10 percent.
     * fillAfter keeps it transparent while its visibility stays VISIBLE, and isHighlighted makes
     * the fade run only once.
     */
    fun hideBaloonViewIfScrolled10Percent() {
        findViewById<ScrollWebView>(R.id.wb_bb_terms).also { scrollView ->
            if (scrollView.isScrollReachedBottom() || scrollView.isScrolled10Percent()) {
                findViewById<BbTermsBalloonView>(R.id.baloon_view).apply {
                    if (!isHighlighted) {
                        val animation = AlphaAnimation(1f, 0f)
                        animation.duration = 500
                        animation.fillAfter = true
                        startAnimation(animation)
                        isHighlighted = true
                    }
                }
            }
        }
    }
}
