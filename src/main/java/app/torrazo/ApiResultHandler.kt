/*
 * Closes any visible progress HUD, then passes a successful RegistrationMethod to
 * RegistrationResultHandler or an APIException to NetworkErrorHandler.
 */
package app.torrazo

import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.github.kittinunf.result.Result as ApiResult
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import member.RegistrationMethod
import com.fenletia.jfw2.api.error.APIException

class ApiResultHandler(private val activity: UserMailAddressRegistrationActivity) : (ApiResult<RegistrationMethod, APIException>) -> Unit {
    override fun invoke(result: ApiResult<RegistrationMethod, APIException>) {
        // A HUD that exists but is not showing is left in place; the check runs before the
        // handlers, so no spinner remains over a dialog or a new screen.
        if (activity.progressHud?.isShowing == true) {
            activity.progressHud!!.dismiss()
            activity.progressHud = null
        }
        // Each extension runs its handler only for the matching case of the Result, so exactly one
        // of the two handlers fires.
        result.success(RegistrationResultHandler(activity))
        result.failure(NetworkErrorHandler(activity))
    }
}
