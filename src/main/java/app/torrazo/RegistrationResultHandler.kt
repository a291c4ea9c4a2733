/*
 * Handles a successful registration: any method other than MAIL opens the registration complete
 * screen, while MAIL leaves the user on the current screen.
 */
package app.torrazo

import com.fenletia.jfw2.ui.initial.RegistrationCompleteActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import member.RegistrationMethod

class RegistrationResultHandler(private val activity: UserMailAddressRegistrationActivity) : (RegistrationMethod) -> Unit {
    override fun invoke(it: RegistrationMethod) {
        if (it != RegistrationMethod.MAIL) {
            activity.apply { startActivity(RegistrationCompleteActivity.createIntent(activity)) }
        }
    }
}
