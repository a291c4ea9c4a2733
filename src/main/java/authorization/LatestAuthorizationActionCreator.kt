package authorization

import app.lifecycle.ActionBus
import appcore.Destroyable
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import navigation.NavigationAction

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
            .subscribeOn(Schedulers.io())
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
