package app.clicklistener

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R

/**
 * Link on the providers' name in the term update dialog: opens the list of Wi-Fi providers in the
 * in-app web view.
 */
class TermProvidersLinkSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.startActivity(WebViewActivity.createIntent(widget.context, fragment.getString(R.string.url_providers)))
    }
}
