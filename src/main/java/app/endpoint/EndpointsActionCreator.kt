package app.endpoint

import app.flux.FluxAction
import app.lifecycle.ActionBus
import base.BaseViewModel
import io.reactivex.schedulers.Schedulers

/**
 * Reads the stored authentication endpoints (those the content sync saved) and dispatches them;
 * the Application refreshes them once at start.
 */
class EndpointsActionCreator(
    private val dispatcher: ActionBus,
    private val repository: EndpointSource
) : BaseViewModel(2) {

    fun refresh() {
        disposables.add(
            repository.refreshEndpoints()
                .subscribeOn(Schedulers.io())
                .map { EndpointsRefreshed((it as List<*>).filterIsInstance<RealmEndpointSource.AuthEndpoint>()) }
                .subscribe(dispatcher::dispatch) { }
        )
    }

    /** The endpoints in store at the last refresh. */
    class EndpointsRefreshed(val endpoints: List<RealmEndpointSource.AuthEndpoint>) : FluxAction
}
