/*
 * Shows a simple dialog with the network error text when a registration call fails; the
 * exception's contents are ignored, so every APIException shows the same message.
 */
package app.torrazo

import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import com.fenletia.jw2.R

class NetworkErrorHandler(private val activity: UserMailAddressRegistrationActivity) : (APIException) -> Unit {
    override fun invoke(it: APIException) {
        SimpleDialogFragment.show(R.string.dialog_error_network, activity.supportFragmentManager, "DIALOG_EMAIL_CONFIRMATION_ERROR")
    }
}
