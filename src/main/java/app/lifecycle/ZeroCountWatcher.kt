/*
 * Disposes its own subscription when a later activity-count update passes the zero filter, so it
 * fires at most once.
 */
package app.lifecycle

import appcore.LambdaFunctionAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ZeroCountWatcher(activityCounter: ActivityCounter) {
    val subscription = CompositeDisposable()

    init {
        // skip(1) drops the value replayed on subscribe, such as the initial 0.
        activityCounter.activityCountStream
            .skip(1)
            .filter(LambdaFunctionAdapter({ ZeroCountPredicate(it as Int) }, 0))
            .subscribeBy {
                subscription.dispose()
            }.addTo(subscription)
    }

    object ZeroCountPredicate : (Int) -> Boolean {
        override fun invoke(integer: Int) = integer == 0
    }
}
