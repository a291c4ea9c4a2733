/*
 * Clickable span that loads the Japan Wi-Fi URL into the terms activity's web view. A click from a
 * view hosted in another activity, or with no web view, does nothing.
 */
package app.torrazo

import android.text.style.ClickableSpan
import android.view.View
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import com.fenletia.jw2.R

class TermsJapanWifiSpan(private val activity: UserTermsWebViewActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = activity.getString(R.string.url_japan_wifi)
        (widget.context as? UserTermsWebViewActivity)?.webView?.loadUrl(url)
    }
}
