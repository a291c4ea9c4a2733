/*
 * Decides whether a connection is kept and schedules delayed re-checks of it. onLinkStateChanged
 * compares an RSSI reading with a keep-connection threshold and either re-enables and drops the
 * network or hands over to observeConnection. scheduleAuthCheck fires once after a delay and goes
 * to observeConnection or, with keep-connection on, to an RSSI check that returns to
 * onLinkStateChanged through ConnectionStabilityHandler. service.wifiDisposable holds the single
 * pending delayed check.
 */
package app.wifi.connect

import io.reactivex.rxkotlin.addTo

import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.os.Build
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.util.WifiHelpers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import logging.Logger
import option.Option
import util.ContentValuesMapper
import wifi.ConnectedSsid

/**
 * Evaluates the RSSI of [connectedSSID]. When it is unknown or below the threshold, optionally reports the
 * disconnection and re-enables the matching saved network; otherwise continues with [observeConnection].
 * On API 29 the RSSI check is skipped.
 */
fun onLinkStateChanged(
    service: MainService,
    currentConnectionRSSI: Int?,
    thresholdRSSIForKeepingConnection: Int,
    connectedSSID: ConnectedSsid,
    retry: Boolean,
    notifyDisconnection: Boolean,
) {
    // On API 29 the weak-signal handling is bypassed and the connection is always observed.
    if (Build.VERSION.SDK_INT != 29) {
        // A null reading counts as weak; for example -75 against -70 is weak, while exactly -70 is
        // kept.
        if (currentConnectionRSSI == null || currentConnectionRSSI < thresholdRSSIForKeepingConnection) {
            val info = currentWifiInfo(service)
            if (notifyDisconnection) {
                val dispatcher = service.disconnectionEventDispatcher
                val dispatch = dispatcher.dispatch(
                    connectedSSID, currentConnectionRSSI, info?.linkSpeed, info?.frequency
                )
                dispatch.addTo(service.disposables)
            }

            // Without the access point list or a matching entry the function returns without
            // observing the connection.
            val accessPoints = service.sharedStore.accessPoints.value as List<AccessPointInfo>? ?: return
            val accessPoint = accessPoints.firstOrNull { it.ssid == connectedSSID.ssid } ?: return
            WifiHelpers.enableNetwork(service.wifiManager, accessPoint, true)
            // This block never runs on API 29, so the disconnect only happens below it.
            if (Build.VERSION.SDK_INT <= 29) {
                WifiHelpers.disconnectSsid(service.wifiManager, connectedSSID.ssid)
            }
            return
        }
    }
    observeConnection(service, connectedSSID, retry)
}

fun currentWifiInfo(service: MainService): WifiInfo? {
    val info = WifiHelpers.currentConnectionInfo(service.wifiManager, service.connectivityManager)
    // Any supplicant state other than COMPLETED yields null, so callers then pass null link speed
    // and frequency.
    return if (info?.supplicantState == SupplicantState.COMPLETED) info else null
}

/**
 * After [intervalSeconds], re-evaluates the connection if [lastAuthenticatedSSID] is still the connected
 * SSID, replacing any previously scheduled check.
 */
fun scheduleAuthCheck(service: MainService, lastAuthenticatedSSID: String, intervalSeconds: Long) {
    val previous = service.wifiDisposable
    // Disposing the previous subscription leaves at most one delayed check pending.
    previous?.dispose()
    val start = Single.just(lastAuthenticatedSSID).toObservable()
    val timer = Observable.interval(intervalSeconds, TimeUnit.SECONDS)
    // Zipping the single SSID with the interval delays it: with intervalSeconds 30 the SSID is
    // emitted once after 30 seconds, and take(1) ends the interval.
    val delayed = Observable.zip(start, timer, ContentValuesMapper.toPair())
        .take(1L)
        .map { it.first }
    service.wifiDisposable = delayed.subscribeBy(onNext = { _ ->
        val connected = service.sharedStore.connectedSsid.value as Option<ConnectedSsid>?
        val connectedSsid = connected?.valueOrNull
        val connectedText = connectedSsid.toString()
        Logger.log("connectedSSID: $connectedText, lastAuthenticatedSSID: $lastAuthenticatedSSID")

        if (lastAuthenticatedSSID == connectedSsid?.ssid) {
            // A missing keepConnection value counts as false.
            val keepConnection = service.sharedStore.keepConnection.value == true
            if (!keepConnection) {
                observeConnection(service, connectedSsid!!, false)
            } else {
                // The reading used is the one after the first emitted value, and the RSSI request
                // is sent only after subscribing.
                val rssi = service.sharedStore.currentRssi.skip(1L).take(1L)
                val threshold = service.sharedStore.rssiThreshold.take(1L)
                val combined = Observable.combineLatest(rssi, threshold, ContentValuesMapper.toPair())
                    .doOnNext(AssociationRssiLogger)
                (combined.subscribeBy(onNext = ConnectionStabilityHandler(connectedSsid!!, service))).addTo(service.disposables)
                service.wifiActionCreator.requestRssi()
            }
        }
    })
}
