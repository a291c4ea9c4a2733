/*
 * Shows a given URL in a WebView with a toolbar, or sends it to an outside handler through openUrl
 * when it fails the allow-list check or the caller asks for an external browser. onCreate binds
 * the extras through WebViewActivityAutoBundle, then sets isLocalFile, which the options menu also
 * reads. Local files are shown at once. Other pages get webViewClient and webChromeClient, which
 * drive the loading, success and error states on the binding and record currentUrl. A file chooser
 * started from the page is answered in onActivityResult through the pending filePathCallback.
 */
package com.fenletia.jfw2.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.databinding.DataBindingUtil

import com.fenletia.jw2.R
import com.zalnevex.autobundle.AutoBundleField

import app.binding.WebViewBaseBinding

import app.base.BaseActivity

import app.support.openUrl

import web.BaseWebViewClient

import kotlin.properties.Delegates

class WebViewActivity : BaseActivity() {

    private val binding by lazy {
        DataBindingUtil.setContentView<WebViewBaseBinding>(this@WebViewActivity, R.layout.activity_web_view)
    }

    private val webView by lazy { binding.webView }
    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser until
     * onActivityResult replies to it and clears it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * 必須。遷移後に表示するURL。
     * */
    @AutoBundleField(
            required = true
    )
    lateinit var url: String

    /**
     * 選択可能。ツールバーのタイトル。
     * 不要ならNull。
     * */
    @AutoBundleField(
            required = false
    )
    var toolbarTitleId: Int? = null

    /**
     * 選択可能。WebViewの表示をキャンセルとする条件。
     * true の場合、WebViewを表示せず外部ブラウザに遷移する。
     * false, もしくは、指定しないならば、この分岐の条件にならない。
     * */
    @AutoBundleField(
            required = false
    )
    var isOpenWithExternalBrowser = false

    /**
    * 選択可能。true ならWebViewでの位置情報を有効にする。
    * */
    @AutoBundleField(
            required = false
    )
    var isGeolocationEnabled = false

    /**
     * Stays empty until the first onPageLoaded, so the external-browser menu item falls back to
     * url before then.
     */
    var currentUrl = ""

    private val whiteList by lazy {
        resources.getStringArray(R.array.web_view_url_white_list).toList()
    }

    /**
     * WebViewのロード状態を示す識別子
     * */
    enum class PageState {
        LOADING,
        ERROR,
        SUCCESS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebViewActivityAutoBundle.bind(this, intent)

        // ツールバー周りのレイアウト・テキストの処理
        with(binding.toolbarLayout.toolbar) {
            setTitleColor(R.color.black)
            setNavigationIcon(R.drawable.icon_back)

            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // An explicit title id wins; otherwise the title starts blank and onPageLoaded may
            // later fill it from the page.
            toolbarTitleId?.let {
                this@WebViewActivity.setTitle(it)
            } ?: run {
                this@WebViewActivity.title = ""
            }
        }

        // ローカルファイル周りの初期化
        isLocalFile = url.contains(getString(R.string.local_html_path))

        // WebViewのセットアップ
        with(webView) {
            settings.setJavaScriptEnabled(true)
            settings.setBuiltInZoomControls(false)
            settings.setDisplayZoomControls(false)
            settings.setUserAgentString(getString(R.string.japan_wifi_2_user_agent))
            // Loads only when the activity will stay on the page: local files, or URLs that
            // isLocalUrl accepts with no external-browser request; the other cases are handed off
            // further down without loading.
            if (isLocalFile || !(isLocalUrl(this@WebViewActivity.url) || isOpenWithExternalBrowser)) {
                loadUrl(this@WebViewActivity.url)
            }

            settings.setGeolocationEnabled(isGeolocationEnabled)
        }

        // Local files skip the loading state and get no clients, so onPageLoaded never runs for
        // them and currentUrl stays empty.
        if (isLocalFile) {
            PageState.SUCCESS.let {
                binding.setPageState(it)
            }
            binding.executePendingBindings()
            return
        }

        when {
            // The URL is opened elsewhere and the activity closes without showing the WebView.
            isLocalUrl(url) || isOpenWithExternalBrowser -> {
                openUrl(url)
                finish()
            }
            else -> {
                // Clients are attached after loadUrl, but in the same main-thread pass, so the
                // start of the load should still reach them.
                webView.webViewClient = webViewClient
                webView.webChromeClient = webChromeClient
                PageState.LOADING.let {
                    binding.setPageState(it)
                }
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isLocalFile) {
            menuInflater.inflate(R.menu.menu_blank_on_toolbar_right_side, menu)
        } else {
            menuInflater.inflate(R.menu.menu_webview, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_webview_item_close_page -> finish()
            R.id.menu_webview_item_open_external_browser -> {
                // Reopens the last fully loaded page if there is one, otherwise the starting URL.
                currentUrl.takeIf {
                    it.isNotEmpty()
                } ?.let {
                    openUrl(it)
                } ?: run {
                    openUrl(url)
                }
            }
            R.id.menu_webview_item_reload -> {
                webView.reload()
                // Goes back to the loading state by hand; webViewClient sets success or error when
                // the reload ends.
                PageState.LOADING.let {
                    binding.setPageState(it)
                }
                binding.executePendingBindings()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code 101 is handled, matching the request started in onShowFileChooser.
            101 -> {
                filePathCallback?.run {
                    // A cancelled pick, or a result with no data string, passes null, which tells
                    // the WebView that no file was chosen.
                    val results = when (resultCode) {
                        Activity.RESULT_OK ->
                            data?.dataString
                                    ?.let {
                                        arrayOf(Uri.parse(it))
                                    }
                        else -> null
                    }
                    onReceiveValue(results)
                    // Cleared after replying, because each callback may take only one value.
                    filePathCallback = null
                } ?: run {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onBackPressed() {
        when {
            webView.canGoBack() ->
                webView.goBack()
            else -> super.onBackPressed()
        }
    }

    /**
     * WebViewのロード状態の変化を検知する
     * */
    private val webViewClient = object : BaseWebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // A page that navigates to a URL that isLocalUrl flags is opened externally instead,
            // and the WebView stops and steps back to the previous page.
            url?.let {it ->
                if (!isLocalUrl(it)) {
                    return@let
                }
                this@WebViewActivity.openUrl(it)
                webView.stopLoading()
                webView.goBack()
            }
        }

        override fun onPageLoaded(view: WebView?, url: String?) {
            // The page's own title is used only when no toolbar title id was given.
            when(toolbarTitleId) {
                null -> {
                    webView.title?.let {
                        title = it
                    }
                }
            }
            PageState.SUCCESS.let {
                binding.setPageState(it)
            }
            binding.executePendingBindings()

            // A null url falls back to the starting URL.
            currentUrl = url ?: this@WebViewActivity.url
        }

        override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Failures of subresources such as images are ignored. A null request is not equal to
            // false, so it still shows the error state.
            if (request?.isForMainFrame == false) {
                return
            }
            PageState.ERROR.let {
                binding.setPageState(it)
            }
            binding.executePendingBindings()
        }

    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // A chooser already pending is answered with null before the new one replaces it, so
            // the earlier callback is not left waiting.
            this@WebViewActivity.filePathCallback?.onReceiveValue(null)
            this@WebViewActivity.filePathCallback = filePathCallback
                val chooserIntent = Intent(Intent.ACTION_GET_CONTENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("image/*")
                startActivityForResult(chooserIntent, 101)
            return true
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            if (isGeolocationEnabled) {
                // Grants the origin without retaining the grant. When geolocation is disabled the
                // callback is never invoked.
                callback.invoke(origin, true, false)
            }
        }
    }
    /**
     * 引数のURLがホワイトリストとローカルHTMLのパスのどれからも始まらなければtrueを返す
     * */
    private fun isLocalUrl(url: String): Boolean {
        return (whiteList + getString(R.string.local_html_path))
                .none {
                    url.startsWith(it, false)
                }
    }

    /**
     * Intentの発行時の引数を明示化
     * */
    companion object {
        fun createIntent(
                context: Context,
                url: String,
                isOpenWithExternalBrowser: Boolean = false,
                toolbarTitleId: Int? = null,
                isGeolocationEnabled: Boolean = false
        ): Intent {
            // The title id is put in the bundle only when non-null, so the activity's null default
            // stays in place.
            return WebViewActivityAutoBundle
                    .builder(url)
                    .isOpenWithExternalBrowser(isOpenWithExternalBrowser)
                    .also {
                        toolbarTitleId?.let { id ->
                            it.toolbarTitleId(id)
                        }
                    }
                .isGeolocationEnabled(isGeolocationEnabled)
                .let {
                    Intent(context, WebViewActivity::class.java).putExtras(it.bundle())
                }
        }
    }

    /**
     * Reading this before onCreate sets it throws, so the options menu depends on onCreate having
     * run first.
     */
    var isLocalFile: Boolean by Delegates.notNull()
}
