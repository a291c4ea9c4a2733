/*
 * Reduces a connection-state triple and an optional connected SSID to a pair of internet
 * availability and SSID text. The text is an empty string when no SSID is present.
 */
package servicedescription

import app.config.InternetConnectionType
import option.Option
import wifi.ConnectedSsid

object BuildWifiStatus : (Pair<Triple<InternetConnectionType, *, *>, Option<ConnectedSsid>>) -> Pair<Boolean, String> {
    override fun invoke(input: Pair<Triple<InternetConnectionType, *, *>, Option<ConnectedSsid>>): Pair<Boolean, String> {
        val (state, connectedSsid) = input
        val internetConnected = state.first.isInternetAvailable()
        return Pair(internetConnected, connectedSsid.valueOrNull?.ssid ?: "")
    }
}
