package app.torrazo

import androidx.appcompat.widget.m_2
import com.github.kittinunf.result.Result as ApiResult
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.initial.RegistrationCompleteActivity
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import com.fenletia.jw2.R

class TermsAgreementSuccessHandler(private val activity: UserTermsWebViewActivity) :
    (ApiResult) -> Unit {

    override fun invoke(result: ApiResult) {
        // Refreshed before either result branch runs.
        activity.agreementUpdateTermsOfUseActionCreatable.refresh()
        // The hud reference is cleared only when it was still showing; a hidden hud stays
        // assigned.
        activity.progressHud?.apply {
            if (isShowing) {
                dismiss()
                activity.progressHud = null
            }
        }
        m_2.c0(result) {
            activity.startActivity(RegistrationCompleteActivity.createIntent(activity))
        }
        // The tag names this error dialog in the fragment manager.
        m_2.D(result) {
            SimpleDialogFragment.show(
                R.string.dialog_error_network,
                activity.supportFragmentManager,
                "AGREE_TERM_ERROR_DIALOG"
            )
        }
    }
}
