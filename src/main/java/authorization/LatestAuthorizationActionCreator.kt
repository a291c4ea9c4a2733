package authorization

import app.lifecycle.ActionBus
import appcore.Destroyable
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import navigation.NavigationAction
import rx.withSingleSchedulers

/**
 * Loads the latest stored authorization and dispatches it (null when none is stored), which the
 * store hands on as its session options.
 */
class LatestAuthorizationActionCreator(
    private val dispatcher: ActionBus,
    private val latestAuthorizationRepository: RealmLatestAuthorizationRepository
) : Destroyable {

    private val disposables = CompositeDisposable()

    fun trigger() {
        latestAuthorizationRepository.history
            .map<Session> { it }
            // Dispatched on the main thread: MainService triggers this while it subscribes to the
            // store's session options, and a dispatch from the io thread could come first and be lost.
            .withSingleSchedulers()
            .subscribe(
                { dispatcher.dispatch(NavigationAction.NavigationLoaded(it)) },
                { dispatcher.dispatch(NavigationAction.NavigationLoaded(null)) }
            )
            .addTo(disposables)
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
