/*
 * Pushes the looked-up code and network into the wifi action creator, then opens a redirect for
 * the network when both its SSID and hex BSSID are present.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import option.Option
import wifi.ConnectedSsid

class ConnectionStateUpdater(
    val mainService: MainService
) : (Option<Pair<Int?, ConnectedSsid?>?>) -> Unit {
    override fun invoke(suitableNetworkResult: Option<Pair<Int?, ConnectedSsid?>?>) {
        val suitableNetwork = suitableNetworkResult.value
        // Both calls run even for an empty option, and then receive null.
        mainService.wifiActionCreator.showRetryCount(suitableNetwork?.first)
        mainService.wifiActionCreator.showRejected(suitableNetwork?.second)

        suitableNetwork?.second?.let { connectedSsid ->
            val ssid = connectedSsid.ssid
            val bssid = connectedSsid.hexBssid
            if (ssid != null && bssid != null)
                mainService.wifiActionCreator.openRedirect(ssid, bssid)
        }
    }
}
