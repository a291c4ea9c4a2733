package app.handlers

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.inmobi.media.u7_2
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R
import fragments.EventSink
import fragments.EventSinkItemClickListener
import jp.valnerio.activity.BbRichPushActivity
import model.AdRequest2

/**
 * kinds 0, 1 and 2 cast target to u7_2, EventSink and EmailReceiptConfirmActivity. Any other kind
 * expects a BbRichPushActivity.
 */
class ActionClickListener(
        val target: Any?,
        val kind: Int
        ): View.OnClickListener {

    override fun onClick(view: View): Unit = when(kind) {
        0 -> {
            u7_2.a(target as u7_2, view)
        }
        1 -> {
            target as EventSink
            Companion.startMapApplication(target)
        }
        2 -> {
            target as EmailReceiptConfirmActivity
            Companion.openFaqPage(target)
        }
        else -> {
            BbRichPushActivity.G(target as BbRichPushActivity, view)
        }
    }

    companion object {

        fun startMapApplication(fragment: EventSink): Unit {
            val builder = AlertDialog.Builder(fragment.requireContext())

            // viewModel が未初期化なら例外になる
            fragment.viewModel

            val context = fragment.requireContext()

            // There is one dialog item per AdRequest2 constant, in declaration order, so each item
            // index matches AdRequest2.values().
            val directionsItems = AdRequest2.values().map {
                context.resources.getString(it.labelResId)
            }.toTypedArray()

            builder.setItems(directionsItems, EventSinkItemClickListener(fragment))

            builder.create().show()
        }

        // FAQ
        fun openFaqPage(activity: EmailReceiptConfirmActivity): Unit {
            // The URL is read from resources at click time.
            val url = activity.getString(R.string.url_faq)
            // The FAQ page opens in WebViewActivity inside the app.
            activity.startActivity(WebViewActivity.createIntent(activity, url, true))
        }
    }
}
