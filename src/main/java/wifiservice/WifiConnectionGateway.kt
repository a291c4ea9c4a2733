/*
 * Abstraction over Wi-Fi state, covering saved-network lookup, suggestion updates, and signal and
 * connection queries, all returned as Singles.
 */
package wifiservice

import android.net.wifi.WifiNetworkSuggestion
import io.reactivex.Single
import app.wifi.ManagedSsidInfo

interface WifiConnectionGateway {

    /**
     * The Triple pairs an SSID and a success flag with the passed ManagedSsidInfo.
     */
    fun getConfiguredNetwork(ssid: String, suggestion: ManagedSsidInfo): Single<Triple<String, Boolean, ManagedSsidInfo>>

    fun updateSuggestion(
        ssid: String,
        suggestion: WifiNetworkSuggestion,
        managedSsid: ManagedSsidInfo
    ): Single<Triple<String, Boolean, ManagedSsidInfo>>

    fun getCurrentRssi(): Single<*>

    fun getCurrentConnection(): Single<*>

    /**
     * Only the BSSID and local IP are required; the radio fields may be null.
     */
    data class CurrentConnectionStatus(
        val decimalBSSID: Long,
        val localIPAddress: String,
        val rssi: Int?,
        val linkSpeed: Int?,
        val frequency: Int?,
        val wifiStandard: Int?
    )
}
