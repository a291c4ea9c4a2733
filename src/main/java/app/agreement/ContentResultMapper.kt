package app.agreement

import app.result.toResult
import com.github.kittinunf.result.Result
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class ContentResultMapper (private val presenter: AgreementViewModel) : (Result<*, *>) -> Observable<*> {
    override  fun invoke(result: Result<*, *>): Observable<*> {
        // 条件に合う結果はそのまま流し、それ以外は会員状態を取得し直す
        return if (!presenter.termsChecked || result !is Result.Success) {
            // take(1) ends the stream after one terms update, so the mapper emits once.
            presenter.store.observeAccountState()
                .take(1)
                .map(MemberStatusMapper)
                .mergeWith(Completable.fromAction {
                    // Refresh is requested only when this fallback is subscribed, never on the
                    // pass-through path.
                    // Asked once the store is listened to: its answer is an event, not kept for later.
                    presenter.memberInformationActionCreator.syncPushInfo()
                })
                .toResult()
        } else Single.just(result).toObservable()
    }

}
