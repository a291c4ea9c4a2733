/*
 * Routes a member-status Result. Success goes to MemberStatusHandler and an APIException failure
 * goes to NetworkErrorHandler, with both handlers built fresh around the same activity on each
 * call.
 */
package app.initial

import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.model.user.MemberStatusType
import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.github.kittinunf.result.Result

class ResultObserver(
    val activity: EmailReceiptConfirmActivity
) : (Result<MemberStatusType, APIException>) -> Unit{

    override fun invoke(result: Result<MemberStatusType, APIException>) {
        result.success(MemberStatusHandler(activity))
        result.failure(NetworkErrorHandler(activity))
    }
}
