/*
 * Clickable text span that opens the connection-locked help URL, taken from string resources, in
 * WebViewActivity. It is launched from the failure dialog fragment, and a click while that
 * fragment is detached throws at context!!.
 */
package app.wifi.ui

import android.text.style.ClickableSpan
import android.view.View
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R

class SettingsLinkSpan(private val fragment: WifiRemoveFailureDialogFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val uriString = fragment.getString(R.string.connection_locked_alert_url)
        val context = fragment.context!!

        fragment.startActivity(WebViewActivity.createIntent(context, uriString))
    }
}
