package app.initial

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.initial.MovieTutorialActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserPrivacyDetailsWebviewActivity
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import jp.valnerio.activity.BbRichPushActivity

/**
 * [which] に応じて [activity] のクリック処理を切り替える
 */
class NavigationClickListener(
    val activity: AppCompatActivity,
    val which: Int
) : View.OnClickListener {

    private fun onConfirmReceiptActivityClicked(activity: EmailReceiptConfirmActivity) {
        activity.run {
            // The confirmation screen is finished before registration starts, so going back does
            // not return to it.
            finish()
            startActivity(
                UserMailAddressRegistrationActivity.createIntent(this)
            )
        }
    }

    private fun onNotifiedActivityClicked(activity: MovieTutorialActivity) {
        activity.run {
            onBackPressed()
            binding.playerView.c()
        }
    }

    private fun onUserTermsWebViewActivityClicked(activity: UserPrivacyDetailsWebviewActivity) {
        activity.startActivity(
            UserTermsWebViewActivity.createIntent(activity)
        )
    }

    /**
     * activity must be a BbRichPushActivity, or the cast throws.
     */
    private fun onRegistrationTermsActivityClicked(activity: AppCompatActivity, v: View) {
        BbRichPushActivity.F(activity as BbRichPushActivity, v)
    }

    /**
     * 0, 1 and 2 cast activity to a specific activity. Any other value hands it and the clicked
     * view to the BbRichPushActivity handler.
     */
    override fun onClick(v: View) {
        when (which) {
            0 -> onConfirmReceiptActivityClicked(activity as EmailReceiptConfirmActivity)
            1 -> onNotifiedActivityClicked(activity as MovieTutorialActivity)
            2 -> onUserTermsWebViewActivityClicked(activity as UserPrivacyDetailsWebviewActivity)
            else -> onRegistrationTermsActivityClicked(activity, v)
        }
    }
}
