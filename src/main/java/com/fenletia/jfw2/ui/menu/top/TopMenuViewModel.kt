package com.fenletia.jfw2.ui.menu.top

import io.reactivex.rxkotlin.addTo

import app.ads.AdsScreenState
import androidx.appcompat.widget.m_2
import androidx.lifecycle.ViewModel
import app.dashboard.AppDataSource
import app.location.event.LocationEventSource
import app.norlemex.NorleMexHandler
import support.subscribeOnIo
import app.update.ConnectionView

class TopMenuViewModel(
    private val store: AppDataSource,
    private val sharedStore: AdsScreenState,
    private val actionCreator: ConnectionView,
    private val norleMexAction: NorleMexHandler,
    private val openActivityEventDispatcher: LocationEventSource
) : ViewModel() {

    data class TopMenuBadgedData (val isUpdateAppResult: Boolean, val isNewsBadged: Boolean, val isWiFiColumnsBadged: Boolean, val isTeamsBadged: Boolean)

    val badgedDataSubject = pc.b_2<TopMenuBadgedData>()
    private val disposables = ti.a_2()

    /**
     * combineLatest emits nothing until both the detail and ad-config streams have emitted once;
     * after that, a change on either rebuilds the whole badge state.
     */
    init {
        // m_2.o adds the subscription to the composite disposable
        (qi.m_2.combineLatest(
                store.observeDetail(),
                store.observeAdConfig(),
                { detail, badge -> Pair(detail, badge) }
            )
                .subscribeOnIo()
                .map(TopMenuBadgedMapper)
                .subscribe(badgedDataSubject)).addTo(disposables)
    }

    /**
     * Disposing here ends the badge subscription so nothing is pushed into badgedDataSubject after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        actionCreator.onDestroy()
        norleMexAction.onDestroy()
    }

}
