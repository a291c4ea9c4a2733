/*
 * Combines the store's detail and ads streams into badge flags for the top menu and keeps the
 * latest result in a relay. The subscription starts in init and lives until onCleared disposes it,
 * along with the two handlers.
 */
package com.fenletia.jfw2.ui.menu.top

import io.reactivex.rxkotlin.addTo

import app.ads.AdsScreenState
import androidx.lifecycle.ViewModel
import app.dashboard.AppDataSource
import app.location.event.LocationEventSource
import app.norlemex.NorleMexHandler
import app.support.subscribeOnComputation
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.update.ConnectionView

class TopMenuViewModel(
    private val store: AppDataSource,
    val sharedStore: AdsScreenState,
    val actionCreator: ConnectionView,
    val norleMexAction: NorleMexHandler,
    val openActivityEventDispatcher: LocationEventSource
) : ViewModel() {

    data class TopMenuBadgedData (val isUpdateAppResult: Boolean, val isNewsBadged: Boolean, val isWiFiColumnsBadged: Boolean, val isTeamsBadged: Boolean)

    /**
     * BehaviorRelay replays the last TopMenuBadgedData, so a view that subscribes after an
     * emission still gets the current flags.
     */
    val badgedDataSubject = BehaviorRelay.create<TopMenuBadgedData>()
    private val disposables = CompositeDisposable()

    init {
        // addTo adds the subscription to the composite disposable
        (Observable.combineLatest(
                store.observeDetail(),
                store.observeAds(),
                { detail, badge -> Pair(detail, badge) }
            )
                .subscribeOnComputation()
                .map(TopMenuBadgedMapper)
                .subscribe(badgedDataSubject)).addTo(disposables)
    }

    /**
     * The combined subscription is disposed before the two handlers are destroyed.
     */
    override fun onCleared() {
        disposables.dispose()
        actionCreator.onDestroy()
        norleMexAction.onDestroy()
    }

}
