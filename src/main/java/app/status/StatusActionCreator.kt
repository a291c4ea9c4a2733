package app.status

import app.lifecycle.ActionBus
import app.member.MemberResult
import app.user.status.UserStatusSource
import base.BaseViewModel
import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.model.user.MemberStatusType
import com.github.kittinunf.result.Result
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import member.MemberInformationSpec
import member.UserStatusRequestBody

/**
 * The e-mail receipt screen's status check, written from its caller: for the member information
 * the screen hands over, asks the backend for that member's current status and dispatches the
 * result, which the store gives back as the member status result.
 */
class StatusActionCreator(
    private val dispatcher: ActionBus,
    private val userStatusSource: UserStatusSource
) : BaseViewModel(2) {

    fun setMemberInformation(memberInformation: MemberInformationSpec) {
        val body = UserStatusRequestBody(
            memberInformation.appId,
            memberInformation.loginId ?: "",
            memberInformation.password ?: "",
            ""
        )
        userStatusSource.fetchUserStatus(body)
            .subscribeOn(Schedulers.io())
            .map { Result.success(it as MemberStatusType) as Result<MemberStatusType, APIException> }
            .onErrorReturn { Result.error(APIException.of(it)) }
            .subscribe { result -> dispatcher.dispatch(MemberResult.Success(result)) }
            .addTo(disposables)
    }
}
