package base

import appcore.Destroyable
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the subscriptions of a view model or action creator; onDestroy disposes them all.
 * The Int argument is unused (callers pass the default mask 2).
 */
abstract class BaseViewModel(@Suppress("UNUSED_PARAMETER") mask: Int = 0) : Destroyable {
    val disposables = CompositeDisposable()
    val compositeDisposable: CompositeDisposable
        get() = disposables

    override fun onDestroy() {
        disposables.dispose()
    }
}
