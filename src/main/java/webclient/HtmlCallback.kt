package webclient

import android.app.Activity
import android.content.Intent
import android.webkit.ValueCallback
import com.fenletia.jfw2.ui.webview.WebViewSNSTokenExtractor

/**
 * Receives a login page's markup (the JSON-encoded string evaluateJavascript answers), turns it
 * back into plain markup with WebViewSNSTokenExtractor and sets it, with the page's URL, as the
 * activity's result for the screen that opened it.
 */
class HtmlCallback(private val url: String, private val activity: Activity) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val html = WebViewSNSTokenExtractor(value ?: return).text
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("url", url).putExtra("html", html))
    }
}
