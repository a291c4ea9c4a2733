package app.torrazo

import androidx.appcompat.widget.m_2
import com.github.kittinunf.result.Result as ApiResult
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import member.RegistrationMethod

class ApiResultHandler(private val activity: UserMailAddressRegistrationActivity) : (ApiResult<RegistrationMethod>) -> Unit {
    override fun invoke(result: ApiResult<RegistrationMethod>) {
        // The HUD is dismissed and nulled before either handler runs, so a repeated result skips
        // dismissal.
        if (activity.progressHud?.isShowing == true) {
            activity.progressHud!!.dismiss()
            activity.progressHud = null
        }
        m_2.c0(result, RegistrationResultHandler(activity))
        m_2.D(result, NetworkErrorHandler(activity))
    }
}
