package app.initial

import android.content.Intent
import android.view.View
import androidx.fragment.app.commit
import com.fenletia.jfw2.ui.initial.RegistrationCompleteActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import com.fenletia.jfw2.ui.menu.top.MenuTopFragment
import com.fenletia.jfw2.ui.top.TopPageActivity
import jp.valnerio.activity.BbTermsActivity
import login.GoogleLoginTransparentFragment
import member.RegistrationMethod

/**
 * [which] に応じて [activity] のクリック処理を切り替える
 */
class RegistrationClickListener(val activity: Any, val which: Int) :
    View.OnClickListener {

    private fun onRegistrationCompleteActivityClicked(activity: RegistrationCompleteActivity) {
        // Clearing the task leaves the top page as the only screen.
        val intent = TopPageActivity.createTutorialIntent(activity)
            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }

        activity.startActivity(intent)
    }

    private fun onEmailConfirmActivityClicked(activity: UserMailAddressRegistrationActivity) {
        activity.run {
            // GOOGLE is pushed to resultRelay before the login fragment is added.
            resultRelay.accept(RegistrationMethod.GOOGLE)

            supportFragmentManager.commit {
                add(GoogleLoginTransparentFragment(), "LOGIN_SERVICE_FRAGMENT_TAG")
            }
        }
    }

    private fun onNotificationStatusChanged(activity: MenuTopFragment.Listener?) {
        // A null listener makes the click a no-op.
        if (activity != null) {
            activity.onNotificationChanged();
        }
    }

    private fun onTermsAgreeButtonClicked(activity: BbTermsActivity, view: View) {
        BbTermsActivity.F(activity, view)
    }


    /**
     * 0 and 1 need an activity of the matching type, 2 accepts a MenuTopFragment.Listener or null,
     * and any other value needs a BbTermsActivity. A wrong type throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (which) {
            0 -> onRegistrationCompleteActivityClicked(activity as RegistrationCompleteActivity)
            1 -> onEmailConfirmActivityClicked(activity as UserMailAddressRegistrationActivity)
            2 -> onNotificationStatusChanged(activity as MenuTopFragment.Listener?)
            else -> onTermsAgreeButtonClicked(activity as BbTermsActivity, v)
        }
    }
}
