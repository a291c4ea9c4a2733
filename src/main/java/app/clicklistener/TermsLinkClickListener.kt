/*
 * Opens the web pages behind terms, news and guide links, or closes a screen, picking the branch
 * by caseIndex and casting target to that branch's type. Indexes other than 0 to 2 open the users
 * guide page.
 */
package app.clicklistener

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenletia.jfw2.ui.dialog.TermUpdateDialogFragment
import com.fenletia.jfw2.ui.initial.LocationPermissionForQActivity
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jfw2.ui.menu.guide.UsersGuideActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R

class TermsLinkClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (caseIndex == 0) {
            val fragment = target as TermUpdateDialogFragment
            // The news URL goes out as an ACTION_VIEW intent, so an outside app handles it rather
            // than WebViewActivity.
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.url_news))
                )
            )
            return
        }
        if (caseIndex == 1) {
            val activity = target as LocationPermissionForQActivity
            activity.startActivity(
                WebViewActivity.createIntent(activity,
                    activity.getString(R.string.url_terms_of_use_location)
                )
            )
            return
        }
        if (caseIndex == 2) {
            val activity = target as UserEmailConfirmationActivity
            // Only closes the email confirmation screen; nothing is saved or opened.
            activity.finish()
            return
        }

        val activity = target as UsersGuideActivity
        // Unlike case 1, this call passes a third argument of true to
        // WebViewActivity.createIntent.
        activity.startActivity(
            WebViewActivity.createIntent(activity,
                activity.getString(R.string.url_users_guide),
                true)
        )
    }
}
