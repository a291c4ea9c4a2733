/*
 * Loads member and region data off the main thread and turns each outcome into an UpdateAction
 * dispatched through the ActionBus. syncPushInfo also hands the member's appId to the attribute
 * store and to BbManager, along with the default locale. fetchPushInfo reports only whether the
 * region load succeeded. completeRegistration saves the member with the REGULAR type. Every
 * subscription is kept in the base view model's disposables.
 */
package app.push

import android.content.Context
import app.lifecycle.ActionBus
import app.repository.MemberRepository
import app.support.toCachedResult
import com.github.kittinunf.result.map
import base.BaseViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import jp.valnerio.manager.BbManager
import attribute.AttributeStore
import java.util.Locale
import com.fenletia.jfw2.model.user.MemberStatusType
import member.MemberInformation

class PushPresenter(
    private val dispatcher: ActionBus,
    private val repository: MemberRepository,
    private val norleMexRepository: AttributeStore,
    private val context: Context
) : BaseViewModel(2), PushView {
    override fun syncPushInfo() {
        repository.observeMembers()
            .subscribeOn(Schedulers.io())
            .map { (user) ->
                // プッシュトラッカーにユーザーIDをセット
                norleMexRepository.setMemberId(user?.appId ?: "")

                // valnerio
                val locale = Locale.getDefault()
                // The locale tag is language and country joined by a hyphen, so ja and JP give
                // ja-JP; a missing user sends an empty id here and to the attribute store.
                BbManager.getInstance(context.applicationContext).updateExtraInfo(user?.appId ?: "", "${locale.language}-${locale.country}")
                UpdateAction.UserLoaded(user)
            }
            .subscribe(dispatcher::dispatch)
            .addTo(disposables)
    }

    /**
     * map { } drops the region data, so listeners see only Unit on success or the exception on
     * failure.
     */
    override fun fetchPushInfo() {
        repository.observeRegions()
            .subscribeOn(Schedulers.io())
            .toCachedResult()
            .map { result -> UpdateAction.ResultLoaded(result.map { }) }
            .subscribe(dispatcher::dispatch)
            .addTo(disposables)
    }

    /**
     * The stored member gets the REGULAR status the server returned; the outcome goes to the same
     * dispatcher as ResultLoaded, which the e-mail receipt screen follows to the completion screen.
     */
    override fun completeRegistration() {
        // The member is read and then saved as a copy whose only change is memberRegistrationType;
        // subscribeOn after flatMap still moves both the read and the save to io.
        repository.observeMembers()
            .flatMap { (user) -> repository.saveMember((user as MemberInformation).copy(memberRegistrationType = MemberStatusType.REGULAR)) }
            .subscribeOn(Schedulers.io())
            .toCachedResult()
            .map { result -> UpdateAction.ResultLoaded(result) }
            .subscribe(dispatcher::dispatch)
            .addTo(disposables)
    }
}
