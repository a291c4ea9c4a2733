package app.member

import app.flux.FluxAction
import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.model.user.MemberStatusType
import com.github.kittinunf.result.Result as ApiResult

/**
 * The member status result, kept by DashboardViewModel's member-status stream.
 */
sealed class MemberResult : FluxAction {
    class Success(val result: ApiResult<MemberStatusType, APIException>) : MemberResult()
}
