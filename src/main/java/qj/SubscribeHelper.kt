package qj

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/** RxKotlin's subscribeBy in the call form the top page view model uses. */
object SubscribeHelper {
    @JvmStatic
    fun <T : Any> subscribeBy(source: Observable<T>, onNext: (T) -> Unit): Disposable = source.subscribeBy(onNext = onNext)
}
