package app.initial

import android.content.Intent
import android.view.View
import com.fenletia.jfw2.ui.initial.RegistrationCompleteActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import com.fenletia.jfw2.ui.menu.top.MenuTopFragment
import com.fenletia.jfw2.ui.top.TopPageActivity
import login.GoogleLoginTransparentFragment
import member.RegistrationMethod

/**
 * [which] に応じて [activity] のクリック処理を切り替える
 */
class RegistrationClickListener(val activity: Any?, val which: Int) :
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

            supportFragmentManager.beginTransaction()
                .add(GoogleLoginTransparentFragment(), "LOGIN_SERVICE_FRAGMENT_TAG")
                .commit()
        }
    }

    private fun onNotificationStatusChanged(activity: MenuTopFragment.Callbacks?) {
        // A null listener makes the click a no-op.
        if (activity != null) {
            activity.onNotificationChanged();
        }
    }


    /**
     * 0 and 1 need an activity of the matching type, 2 accepts a MenuTopFragment.Callbacks or
     * null. A wrong type throws ClassCastException. (The merged other value drove the beacon SDK's
     * terms screen, whose buttons now have their own listeners.)
     */
    override fun onClick(v: View) {
        when (which) {
            0 -> onRegistrationCompleteActivityClicked(activity as RegistrationCompleteActivity)
            1 -> onEmailConfirmActivityClicked(activity as UserMailAddressRegistrationActivity)
            2 -> onNotificationStatusChanged(activity as MenuTopFragment.Callbacks?)
            else -> Unit
        }
    }
}
