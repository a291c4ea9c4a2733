/*
 * Counts live activities from lifecycle create and destroy events and exposes the count as a
 * stream that replays the latest value, starting at 0. Both subscriptions observe on the main
 * thread, so the shared flag is only touched from that thread.
 */
package app.lifecycle

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ActivityCounter(lifecycleProvider: LifecycleProvider) {
    private val activityCount = BehaviorRelay.createDefault(0)
    val activityCountStream = activityCount.hide()
    /**
     * Set by a configuration-change destroy; the following create clears it instead of
     * incrementing, so a rotation keeps the count at 1.
     */
    private var changingConfiguration = false

    init {
        val scheduler = AndroidSchedulers.mainThread()
        val subscriptions = CompositeDisposable()
        lifecycleProvider.createdStream.observeOn(scheduler).subscribeBy {
            if (changingConfiguration) {
                changingConfiguration = false
            } else {
                activityCount.value?.let {
                    activityCount.accept(it + 1)
                }
            }
        }.addTo(subscriptions)

        val scheduler2 = AndroidSchedulers.mainThread()
        lifecycleProvider.destroyedStream.observeOn(scheduler2).subscribeBy {
            if (it.isChangingConfigurations) {
                changingConfiguration = true
            } else {
                activityCount.value?.let {
                    activityCount.accept(it - 1)
                }
            }
        }.addTo(subscriptions)
    }
}
