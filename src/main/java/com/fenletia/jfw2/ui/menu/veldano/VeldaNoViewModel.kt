package com.fenletia.jfw2.ui.menu.veldano

import android.content.Context
import android.os.Build

import androidx.lifecycle.ViewModel

import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService

import app.ads.AdsScreenState
import app.dashboard.AppDataSource
import errors.AdHost
import disposable.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.wifi.AccessPointInfo
import app.stream.EventStream
import app.stream.StateStream
import app.wifi.suggest.TopPageActionCreator
import support.toWifiNetworkSuggestion
import wifi.SsidListCellItem
import wifi.SsidServiceDescription

class VeldaNoViewModel(
    private val context: Context,
    private val topPageActionCreator: TopPageActionCreator,
    private val activityStore: AppDataSource,
    private val sharedStore: AdsScreenState
) : ViewModel(), VeldaNoListAdapter.Listener {
    val networkListState = StateStream<List<AccessPointInfo>>()

    val itemListState = StateStream<List<SsidListCellItem>>()

    val queryState = StateStream<String>()

    private var listState = AdHost(emptyList(), emptyList())

    val progressState = StateStream<Pair<Int, Int>>()

    val errorEvents = EventStream<String>()
    val dialogEvents = EventStream<SsidServiceDescription>()

    init {
        val disposables = CompositeDisposable()
        // The latest alerts pair is kept so that a login prompt can re-apply the same filter.
        activityStore.observeAlerts().subscribe {
            listState = it
            topPageActionCreator.setFilter(listState)
        }.addTo(disposables)
        // skip(1) drops the first map state. A null termsText leaves the query unchanged.
        activityStore.observeMapState().skip(1)
            .subscribe { condition -> queryState.accept(condition.termsText ?: return@subscribe) }
            .addTo(disposables)
        activityStore.observeLoginPrompt().subscribe {
            topPageActionCreator.setFilter(listState)
        }.addTo(disposables)
        activityStore.observeTermsText().subscribe(queryState::accept)
            .addTo(disposables)
        activityStore.observeCounts().subscribe(progressState::accept)
            .addTo(disposables)
        activityStore.observeLoginResultPair().subscribe { (networks, _) ->
            networkListState.accept(networks)
        }.addTo(disposables)
        // Refreshes only on a true login result; false values are filtered out.
        activityStore.observeLoginResult()
            .filter { it }
            .subscribe {
                topPageActionCreator.refresh()
            }
            .addTo(disposables)
        sharedStore.getTags()
            .subscribe { itemListState.accept(it) }
            .addTo(disposables)
        // Runs once at creation. The filter is two empty lists unless observeAlerts emitted during
        // subscribe.
        topPageActionCreator.setFilter(listState)
        topPageActionCreator.refresh()
    }

    override fun onDialogRequested(item: SsidServiceDescription) {
        dialogEvents.accept(item)
    }

    override fun onConnectRequested(ssid: String, item: VeldaNoCellCallback.SwitchNetworkInfo) {
        topPageActionCreator.removeSuggestion(ssid, item)
    }

    override fun onSwitchRequested(item: VeldaNoCellCallback.SwitchNetworkInfo) {
        // Turning a private network on also queues the Wi-Fi configuration update before the
        // auto-connection change.
        if (item.checked) {
            val network = networkListState.value
                ?.firstOrNull { it.id == item.ssidMasterId }
            if (network?.isPrivateNetwork == true) {
                UpdatingWifiConfigurationsService.enqueue(context)
            }
        }

        // Auto-connection is updated even when the network is not in networkListState; only the
        // suggestion step needs the match.
        topPageActionCreator.updateAutoConnection(item)
        val network = networkListState.value
            ?.firstOrNull { it.id == item.ssidMasterId } ?: return
        // Private networks get a suggestion only on Android 12 (API 31, S) and later.
        if (network.isPrivateNetwork && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        topPageActionCreator.addSuggestion(network.ssid, network.toWifiNetworkSuggestion(), item)
    }
}
