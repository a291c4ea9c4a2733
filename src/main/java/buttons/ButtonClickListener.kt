package buttons

import android.view.View
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity

/**
 * Click listener that [kind] selects. Kind 3 is the mail-registration screen's submit button: it
 * opens the e-mail confirmation screen with the address entered (the button is enabled only while
 * the address is valid).
 */
class ButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 3) {
            val activity = target as UserMailAddressRegistrationActivity
            val mailAddress = activity.binding.emailAddressEditText.text.toString()
            activity.startActivity(UserEmailConfirmationActivity.createIntent(activity, mailAddress))
        }
    }
}
