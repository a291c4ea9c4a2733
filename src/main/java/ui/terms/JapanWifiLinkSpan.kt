/*
 * Clickable text span: a tap starts WebViewActivity on the url_japan_wifi string resource. The
 * intent is built from the given context but started by the activity.
 */
package ui.terms

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import com.fenletia.jfw2.ui.updatedtermsofuse.UpdatedTermsOfUseActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R

class JapanWifiLinkSpan(private val activity: UpdatedTermsOfUseActivity,
                        private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.startActivity(WebViewActivity.createIntent(context, activity.getString(R.string.url_japan_wifi)))
    }

}
