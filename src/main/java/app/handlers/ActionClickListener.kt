package app.handlers

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R
import fragments.EventSink
import fragments.EventSinkItemClickListener
import model.AdRequest2

/**
 * kinds 1 and 2 cast target to EventSink and EmailReceiptConfirmActivity. The other kinds drove
 * library views (ad and beacon SDK screens), which set their own listeners; here they do nothing.
 */
class ActionClickListener(
        val target: Any?,
        val kind: Int
        ): View.OnClickListener {

    override fun onClick(view: View): Unit = when(kind) {
        1 -> {
            target as EventSink
            Companion.startMapApplication(target)
        }
        2 -> {
            target as EmailReceiptConfirmActivity
            Companion.openFaqPage(target)
        }
        else -> Unit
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
