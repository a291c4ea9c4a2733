/*
 * Handles the registration result on the terms screen. It refreshes the terms-agreement action
 * creator and closes any visible progress indicator. It then opens the completion screen on
 * success or shows a network error dialog on failure. Unlike the email handler, it does not finish
 * this activity.
 */
package app.torrazo

import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.github.kittinunf.result.Result as ApiResult
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.initial.RegistrationCompleteActivity
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import com.fenletia.jw2.R
import com.fenletia.jfw2.api.error.APIException
import member.RegistrationMethod

class TermsAgreementSuccessHandler(private val activity: UserTermsWebViewActivity) :
    (ApiResult<RegistrationMethod, APIException>) -> Unit {

    override fun invoke(result: ApiResult<RegistrationMethod, APIException>) {
        // Runs before the result is inspected, so the refresh happens on success and failure
        // alike.
        activity.agreementUpdateTermsOfUseActionCreatable.refresh()
        activity.progressHud?.apply {
            if (isShowing) {
                dismiss()
                activity.progressHud = null
            }
        }
        result.success {
            activity.startActivity(RegistrationCompleteActivity.createIntent(activity))
        }
        result.failure {
            SimpleDialogFragment.show(
                R.string.dialog_error_network,
                activity.supportFragmentManager,
                "AGREE_TERM_ERROR_DIALOG"
            )
        }
    }
}
