package wifiservice

import android.net.wifi.WifiNetworkSuggestion
import gj.k_2
import app.wifi.ManagedSsidInfo

interface WifiConnectionGateway {

    /**
     * The Triple holds the SSID, a success flag, and the managed entry passed in.
     */
    fun getConfiguredNetwork(ssid: String, suggestion: ManagedSsidInfo): k_2<Triple<String, Boolean, ManagedSsidInfo>>

    fun updateSuggestion(
        ssid: String,
        suggestion: WifiNetworkSuggestion,
        managedSsid: ManagedSsidInfo
    ): k_2<Triple<String, Boolean, ManagedSsidInfo>>

    fun getCurrentRssi(): k_2<*>

    fun getCurrentConnection(): k_2<*>

    /**
     * The BSSID and IP are required; the link fields may be null.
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
