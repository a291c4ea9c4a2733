package app.handlers

import android.view.View
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R

/**
 * kind 2 casts target to EmailReceiptConfirmActivity. (The merged kinds 0, 1 and the rest drove an
 * ad SDK's internals, a map-directions fragment that exists nowhere and a beacon SDK screen member
 * that does not exist.)
 */
class ActionClickListener(
        val target: Any?,
        val kind: Int
        ): View.OnClickListener {

    override fun onClick(view: View): Unit = when(kind) {
        2 -> {
            target as EmailReceiptConfirmActivity
            Companion.openFaqPage(target)
        }
        else -> Unit
    }

    companion object {

        // FAQ
        fun openFaqPage(activity: EmailReceiptConfirmActivity): Unit {
            // The URL is read from resources at click time.
            val url = activity.getString(R.string.url_faq)
            // The FAQ page opens in WebViewActivity inside the app.
            activity.startActivity(WebViewActivity.createIntent(activity, url, true))
        }
    }
}
