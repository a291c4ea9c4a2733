/*
 * Decides what to do with a newly connected network from its managed entry in the shared store. An
 * auto-connecting entry whose count-over date is today re-enables the access point and stops
 * there, while any other date requests the entry again and carries on. Without an auto-connecting
 * entry the connection is aborted and a disconnector waits for the next connection event; with
 * one, the connection is observed directly or after a fresh RSSI check.
 */
package app.wifi.connect

import io.reactivex.rxkotlin.addTo

import app.wifi.AccessPointInfo
import app.wifi.ManagedSsid
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.util.WifiHelpers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.LocalDate
import util.ContentValuesMapper
import wifi.ConnectedSsid

/**
 * Connects to [connectedSsid] according to the auto-connection availability of its managed SSID entry.
 */
fun connect(connectedSsid: ConnectedSsid, service: MainService) {
    val managedSsids: Set<ManagedSsid>? = service.sharedStore.managedSsids.value as Set<ManagedSsid>?
    val ssid = connectedSsid.ssid
    // Only entries with auto-connection match, so isAutoConnection is true exactly when an entry
    // was found.
    val managedSsid: ManagedSsid? = managedSsids?.firstOrNull { it.ssid == ssid && it.autoConnectionAvailable }
    val isAutoConnection = managedSsid?.autoConnectionAvailable ?: false
    val date = managedSsid?.lastConnectionCountOverDate
    val disposables = service.disposables
    if (date != null && managedSsid != null) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateProvider = service.dateProvider
        val today = dateProvider.currentDate()
        val formattedDate = format.format(date)
        // Comparison is at day precision: the stored date is formatted as yyyy-MM-dd in the
        // default locale and parsed back into a LocalDate.
        if (today.compareTo(LocalDate.parse(formattedDate)) == 0) {
            val accessPoints =
                service.sharedStore.accessPoints.value as List<AccessPointInfo>? ?: return
            val accessPoint: AccessPointInfo? = accessPoints.firstOrNull { it.ssid == ssid }
            if (accessPoint != null) {
                WifiHelpers.enableNetwork(service.wifiManager, accessPoint, true)
                AnalyticsDispatcher.trackConnection(service)
                service.accessPointActionCreator.handleConnection(accessPoint.ssid)
            }
            // Returning here skips the refresh request and all auto-connection handling below,
            // even when no access point matched.
            return
        }
        // A date other than today falls through to the auto-connection branch after this request,
        // since the entry found is always auto-connecting.
        val repository = service.accessPointRepository
        val request = repository.requestManagedSsid(null, managedSsid.ssidMasterId)
        val mapped = request.map(AccessPointUpdateMapper)
        val updateSubscription = mapped.subscribeBy(onSuccess = AccessPointUpdateConsumer)
        updateSubscription.addTo(disposables)
    }
    // No auto-connection availability for the current network.
    if (!isAutoConnection) {
        // Only the next connection event reaches the disconnector, and the subscription is made
        // before the abort call below.
        val events = service.sharedStore.connectionEvents.take(1L)
        val disconnector = NetworkDisconnector(connectedSsid, service)
        val subscription = events.subscribe(disconnector)
        subscription.addTo(disposables)
        service.wifiActionCreator.abortConnection(ssid, connectedSsid.hexBssid)
    } else {
        if (service.sharedStore.rssiCheckEnabled.value != true) {
            observeConnection(service, connectedSsid, true)
        } else {
            // The first RSSI value is skipped and the next one used; subscribing happens before
            // requestRssi so the reading it prompts can still be received.
            val rssi = service.sharedStore.currentRssi.skip(1L).take(1L)
            val threshold = service.sharedStore.rssiThreshold.take(1L)
            val combined = Observable.combineLatest(rssi, threshold, ContentValuesMapper.toPair())
                .doOnNext(ConnectRssiObserver)
            (combined.subscribeBy(onNext = ConnectRssiHandler(connectedSsid, service))).addTo(disposables)
            service.wifiActionCreator.requestRssi()
        }
    }
}
