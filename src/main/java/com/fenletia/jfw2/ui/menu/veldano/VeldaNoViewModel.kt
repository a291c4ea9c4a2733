/*
 * Connects the screen's list to the app stores and to the action creator. The constructor
 * subscribes the stores into the state and event streams the screen reads, then requests the
 * filter update and all access points. Every subscription is disposed in onCleared. As the
 * adapter's Listener, it turns toggle changes into saving the managed SSID info, an optional
 * configuration update job and a network suggestion, and it turns off-toggles into configuration
 * removal.
 */
package com.fenletia.jfw2.ui.menu.veldano

import android.content.Context
import android.os.Build

import androidx.lifecycle.ViewModel

import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService

import app.ads.AdsScreenState
import app.dashboard.AppDataSource
import app.config.FilterCondition
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.wifi.AccessPointInfo
import app.stream.EventStream
import app.stream.StateStream
import app.wifi.suggest.TopPageActionCreator
import app.support.toWifiNetworkSuggestion
import wifi.SsidListCellItem
import wifi.SsidServiceDescription
import veldano.ConditionsUpdater
import veldano.HasSsidFilter
import veldano.SsidEmitFunction
import veldano.SsidEmitHandler
import veldano.ResultDisplayHandler

class VeldaNoViewModel(
    private val context: Context,
    val topPageActionCreator: TopPageActionCreator,
    private val activityStore: AppDataSource,
    val sharedStore: AdsScreenState
) : ViewModel(), VeldaNoListAdapter.Listener {
    /**
     * Holds the latest access points from sharedStore. onSwitchRequested looks networks up here by
     * id, so before the first value arrives no suggestion is made.
     */
    val networkListState = StateStream<List<AccessPointInfo>>()

    val itemListState = StateStream<List<SsidListCellItem>>()

    val queryState = StateStream<String>()

    /**
     * Sent to updateFilter once at creation and again on each login prompt.
     */
    var listState = FilterCondition()

    val progressState = StateStream<Pair<Int, Int>>()

    val errorEvents = EventStream<String>()
    val dialogEvents = EventStream<SsidServiceDescription>()

    private val disposables = CompositeDisposable()

    init {
        // The latest conditions are kept so that a login prompt can re-apply the same filter.
        activityStore.observeMapState().subscribe(ConditionsUpdater(this)).addTo(disposables)
        activityStore.observeAlerts().subscribe(ResultDisplayHandler(this)).addTo(disposables)
        activityStore.observeLoginPrompt().subscribe {
            topPageActionCreator.updateFilter(listState)
        }.addTo(disposables)
        activityStore.observeTermsText().subscribe(queryState::accept)
            .addTo(disposables)
        activityStore.observeCounts().subscribe(progressState::accept)
            .addTo(disposables)
        sharedStore.accessPoints.subscribe(networkListState::accept).addTo(disposables)
        // A failed suggestion keeps auto-connect on; a failed removal turns it back on.
        activityStore.observeLoginResult().subscribe(SsidEmitHandler(this)).addTo(disposables)
        activityStore.observeLoginResultPair().filter(HasSsidFilter).subscribe(SsidEmitFunction(this))
            .addTo(disposables)
        // Runs once at creation. The filter is empty unless observeMapState emitted during
        // subscribe.
        topPageActionCreator.updateFilter(listState)
        topPageActionCreator.fetchAllAccessPoints()
    }

    override fun onCleared() {
        // Disposing stops every store subscription made in init, so none of them can reach this
        // view model after it is cleared.
        disposables.dispose()
        super.onCleared()
    }

    override fun onDialogRequested(item: SsidServiceDescription) {
        dialogEvents.accept(item)
    }

    override fun onConnectRequested(ssid: String, item: VeldaNoCellCallback.SwitchNetworkInfo) {
        topPageActionCreator.removeWifiConfiguration(ssid, item)
    }

    override fun onSwitchRequested(item: VeldaNoCellCallback.SwitchNetworkInfo) {
        if (item.checked) {
            // Only an enabling toggle for a private network enqueues the configuration update
            // service; an id with no matching network skips it.
            val network = networkListState.value
                ?.firstOrNull { it.id == item.ssidMasterId }
            if (network?.isPrivateNetwork == true) {
                UpdatingWifiConfigurationsService.enqueue(context)
            }
        }

        // Saved for every toggle, whether or not a matching network is found below.
        topPageActionCreator.saveManagedSsidInfo(item)
        val network = networkListState.value
            ?.firstOrNull { it.id == item.ssidMasterId } ?: return
        // Private networks get no suggestion below Android 12 (API 31). Example: turning on a
        // private network on API 30 enqueues the service, saves, and returns here; the same toggle
        // on API 33 also adds the suggestion. A public network gets a suggestion on any version,
        // even when the toggle turns off.
        if (network.isPrivateNetwork && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        topPageActionCreator.addNetworkSuggestion(network.ssid, network.toWifiNetworkSuggestion(), item)
    }
}
