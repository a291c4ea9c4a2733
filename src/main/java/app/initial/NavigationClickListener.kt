/*
 * Click listener whose which code picks one navigation step for the host activity. 0 leaves the
 * receipt-confirmation screen for mail address registration, 1 goes back from the tutorial and
 * frees its YouTube player, and 2 opens the terms screen over the privacy screen. The activity is
 * cast to the expected type only when clicked, so a mismatched activity and code pair fails at
 * click time.
 */
package app.initial

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.initial.MovieTutorialActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserPrivacyDetailsWebviewActivity
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity

/**
 * [which] に応じて [activity] のクリック処理を切り替える
 */
class NavigationClickListener(
    val activity: AppCompatActivity,
    val which: Int
) : View.OnClickListener {

    /**
     * finish() only marks this activity to close, so startActivity still works on it afterwards
     * and the registration screen takes its place.
     */
    private fun onConfirmReceiptActivityClicked(activity: EmailReceiptConfirmActivity) {
        activity.run {
            finish()
            startActivity(
                UserMailAddressRegistrationActivity.createIntent(this)
            )
        }
    }

    private fun onNotifiedActivityClicked(activity: MovieTutorialActivity) {
        activity.run {
            // The player is released after the back press, whatever the back handling does.
            onBackPressed()
            binding.youtubePlayerView.release()
        }
    }

    /**
     * The privacy screen is not finished, so going back from the terms screen returns to it.
     */
    private fun onUserTermsWebViewActivityClicked(activity: UserPrivacyDetailsWebviewActivity) {
        activity.startActivity(
            UserTermsWebViewActivity.createIntent(activity)
        )
    }

    /**
     * 0, 1 and 2 cast activity to a specific activity. (The merged other value drove the beacon
     * SDK's rich-push screen, whose buttons now have their own listeners.)
     */
    override fun onClick(v: View) {
        // Codes outside 0 to 2 do nothing and never touch activity.
        when (which) {
            0 -> onConfirmReceiptActivityClicked(activity as EmailReceiptConfirmActivity)
            1 -> onNotifiedActivityClicked(activity as MovieTutorialActivity)
            2 -> onUserTermsWebViewActivityClicked(activity as UserPrivacyDetailsWebviewActivity)
            else -> Unit
        }
    }
}
