/*
 * Handles the email confirmation result. It first closes any visible progress indicator, then
 * opens the email receipt screen or shows an error dialog. The success and failure blocks are
 * separate callbacks on the same Result, and only one of them runs.
 */
package app.torrazo

import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.github.kittinunf.result.Result as ApiResult
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jw2.R
import com.fenletia.jfw2.api.error.APIException
import member.RegistrationMethod

class EmailConfirmSuccessHandler(private val activity: UserEmailConfirmationActivity) :
    (ApiResult<RegistrationMethod, APIException>) -> Unit {

    override fun invoke(result: ApiResult<RegistrationMethod, APIException>) {
        // The indicator is dismissed and cleared only while it is showing; one that is not showing
        // stays referenced.
        activity.progressHud?.apply {
            if (isShowing) {
                dismiss()
                activity.progressHud = null
            }
        }
        result.success {
            // Only the MAIL method moves on, and finishing here keeps back navigation from
            // returning. Any other method leaves the user on this screen with nothing shown.
            if (it == RegistrationMethod.MAIL) {
                val intent =
                    EmailReceiptConfirmActivity.createIntent(activity)
                activity.startActivity(intent)
                activity.finish()
            }
        }

        result.failure {
            SimpleDialogFragment.show(
                if ((it is APIErrorException) && (it.responseType == APIResponseType.AUTHKEY_EXPIRED)) {
                    R.string.registration_login_mail_format_error
                } else {
                    R.string.dialog_error_network
                },
                activity.supportFragmentManager,
                "DIALOG_EMAIL_CONFIRMATION_ERROR"
            )
        }
    }
}
