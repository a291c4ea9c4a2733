/*
 * Implements the gateway on Android's WifiManager. It looks up saved networks by SSID, and it adds
 * or removes a network suggestion according to the managed SSID's auto-connect flag. It also reads
 * the current connection. Each method queries the platform when called and wraps the answer in
 * Single.just, so a later subscription does not refresh it. Connection reads go through
 * currentInfo, which returns info only once the supplicant has finished connecting.
 */
package wifiservice

import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import com.fenletia.jfw2.util.NetworkSuggestionOperationResult
import io.reactivex.Single
import logging.Logger
import option.None
import option.toOptional
import app.wifi.ManagedSsidInfo
import network.getDecimalBssid
import network.getLocalIpAddress

class WifiConnectionRepository(
    private val wifiManager: WifiManager,
    private val connectivityManager: ConnectivityManager
) : WifiConnectionGateway {

    override fun getConfiguredNetwork(
        ssid: String,
        managedSsid: ManagedSsidInfo
    ): Single<Triple<String, Boolean, ManagedSsidInfo>> {
        // configuredNetworks can be null, and then the result is the same empty-SSID, false triple
        // returned when nothing matches.
        val result =
            wifiManager.configuredNetworks?.let {
                var result = Triple("", false, managedSsid)
                for (config in it) {
                    // Saved SSIDs carry surrounding quotes, and every quote character is stripped
                    // before comparing. For example, a stored SSID of FreeSpot wrapped in quotes
                    // matches the ssid FreeSpot and gives (FreeSpot, true, managedSsid).
                    if (config.SSID.replace("\"", "") == ssid) {
                        result = Triple(config.SSID.replace("\"", ""), true, managedSsid)
                    }
                }
                result
            } ?: Triple("", false, managedSsid)

        return Single.just(result)
    }

    override fun updateSuggestion(
        ssid: String,
        suggestion: WifiNetworkSuggestion,
        managedSsid: ManagedSsidInfo
    ): Single<Triple<String, Boolean, ManagedSsidInfo>> {
        // With auto-connect on, the suggestion is added, otherwise it is removed; the platform
        // status is logged, and the result reports true when the suggestion stands as wanted (success,
        // already added, or not there to remove).
        return if (managedSsid.autoConnectionAvailable) {
            val addResult = wifiManager.addNetworkSuggestions(listOf(suggestion))

            with(NetworkSuggestionOperationResult.typeOf(addResult)) {
                Logger.log("addResult  ${this.name}  ${this.description}")
            }
            // The returned Triple echoes the ssid argument rather than reading it from the
            // suggestion.
            Single.just(Triple(ssid, addResult == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS || addResult == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE, managedSsid))
        } else {
            val removeResult = wifiManager.removeNetworkSuggestions(listOf(suggestion))
            with(NetworkSuggestionOperationResult.typeOf(removeResult)) {
                Logger.log("removeResult  ${this.name}  ${this.description}")
            }
            Single.just(Triple(ssid, removeResult == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS || removeResult == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_REMOVE_INVALID, managedSsid))
        }
    }

    override fun getCurrentRssi(): Single<*> {
        return Single.just(currentInfo()?.rssi.toOptional())
    }

    override fun getCurrentConnection(): Single<*> {
        val info = currentInfo()
        val decimalBssid = info?.getDecimalBssid()
        val localIpAddress = info?.getLocalIpAddress()
        val rssi = info?.rssi
        val linkSpeed = info?.linkSpeed
        val frequency = info?.frequency
        // WifiInfo.getWifiStandard exists only from API 30 (R), so older devices report null.
        val wifiStandard =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                info?.wifiStandard
            } else {
                null
            }

        // A status is emitted only when both the BSSID and the local IP resolve; the RSSI, link
        // speed, frequency and standard may still be null.
        return if (decimalBssid != null && localIpAddress != null) {
            Single.just(
                WifiConnectionGateway.CurrentConnectionStatus(
                        decimalBSSID = decimalBssid,
                        localIPAddress = localIpAddress,
                        rssi = rssi,
                        linkSpeed = linkSpeed,
                        frequency = frequency,
                        wifiStandard = wifiStandard
                    ).toOptional()
            )
        } else {
            Single.just(None)
        }
    }

    /**
     * Any supplicant state other than COMPLETED, such as scanning or associating, counts as not
     * connected and yields null.
     */
    private fun currentInfo(): WifiInfo? =
        wifiManager.connectionInfo
            ?.takeIf { it.supplicantState == SupplicantState.COMPLETED }
}
