package com.fenletia.jfw2.util

import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.wifi.AccessPointInfo

/*
 * The Wi-Fi engine's helpers, joined to the suggestion and configuration helpers in WifiHelper.kt.
 */

object WifiHelpers {
    /** Hands the access point's suggestion to the platform again, so it may join it ([connect]) . */
    fun enableNetwork(wifiManager: WifiManager, accessPoint: AccessPointInfo, connect: Boolean) =
        replaceSuggestion(wifiManager, accessPoint, connect)

    /** Leaves the saved networks of [ssid]. */
    fun disconnectSsid(wifiManager: WifiManager, ssid: String) = disableNetworksBySsid(wifiManager, ssid)

    fun currentConnectionInfo(wifiManager: WifiManager, connectivityManager: ConnectivityManager): WifiInfo? =
        wifiManager.getWifiInfo(connectivityManager)
}

/** The same helper under the name the evil-twin step calls. */
typealias WifiUtil = WifiHelpers

/** Withdraws the access point's suggestion ([connect] false) or hands it again ([connect] true). */
fun disconnect(wifiManager: WifiManager, accessPoint: AccessPointInfo, connect: Boolean) =
    replaceSuggestion(wifiManager, accessPoint, connect)

/** Removes the saved configurations of [ssid]. */
@Suppress("DEPRECATION")
fun removeNetwork(wifiManager: WifiManager, ssid: String) {
    wifiManager.configuredNetworks?.filter { it.SSID?.removeSurrounding("\"") == ssid }?.forEach {
        wifiManager.removeNetwork(it.networkId)
    }
}

/** Removes every saved configuration the app added. */
@Suppress("DEPRECATION")
fun removeWiFiConfig(wifiManager: WifiManager) {
    wifiManager.configuredNetworks?.forEach { wifiManager.removeNetwork(it.networkId) }
}
