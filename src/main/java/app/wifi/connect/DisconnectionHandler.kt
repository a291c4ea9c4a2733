/*
 * Reacts to one RSSI and threshold pair for a fixed connection. When a reading exists and is at or
 * below the threshold, it reports a disconnection and re-enables the matching saved network;
 * otherwise it does nothing.
 */
package app.wifi.connect

import io.reactivex.rxkotlin.addTo

import app.wifi.AccessPointInfo
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.util.WifiHelpers
import option.Option
import wifi.ConnectedSsid

/**
 * Consumer handling a known RSSI at or below the threshold: reports the disconnection and re-enables the
 * matching saved network.
 */
internal class DisconnectionHandler(
    private val connectionInfo: ConnectedSsid,
    private val service: MainService,
) : (Pair<Option<Int>, Int>) -> Unit {
    override fun invoke(values: Pair<Option<Int>, Int>) {
        val (rssi, thresholdForKeeping) = values
        val currentRssi = rssi.valueOrNull
        // An empty RSSI skips all of this, while a reading equal to the threshold, such as -70
        // against -70, still counts as weak.
        if (currentRssi != null && currentRssi <= thresholdForKeeping) {
            // Link speed and frequency are only sent when association has completed; otherwise
            // both are null.
            val info = currentWifiInfo(service)
            val dispatcher = service.disconnectionEventDispatcher
            val dispatch = dispatcher.dispatch(
                connectionInfo, currentRssi, info?.linkSpeed, info?.frequency
            )
            dispatch.addTo(service.disposables)

            // A missing list or no matching SSID ends the handler after the disconnection event
            // has already been dispatched.
            val accessPoints = service.sharedStore.accessPoints.value as List<AccessPointInfo>? ?: return
            val accessPoint = accessPoints.firstOrNull { it.ssid == connectionInfo.ssid } ?: return
            WifiHelpers.enableNetwork(service.wifiManager, accessPoint, true)
            AnalyticsDispatcher.trackConnection(service)
        }
    }
}
