/*
 * Shows the account-expired dialog on the top page when the flag it receives is true, after first
 * setting the re-registration setting to 1. A false flag changes nothing.
 */
package app.top.wifi

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jw2.R

class AccountExpiredHandler(
    private val activity: TopPageActivity
) : Function1<Boolean, Unit> {
    override fun invoke(expired: Boolean) {
        if (!expired) return
        UserSettings.reRegistration = 1
        val fragment = SimpleDialogFragment.create(
            positiveButtonTextRes = R.string.dialog_ok,
            titleRes = R.string.user_account_expired_error
        )
        val fm = activity.supportFragmentManager
        // The tag lookup keeps repeated true values from stacking a second dialog while one is
        // already attached.
        if (fm.findFragmentByTag("USER_ACCOUNT_EXPIRED_DIALOG") == null) {
            fragment.show(fm, "USER_ACCOUNT_EXPIRED_DIALOG")
        }
    }
}
