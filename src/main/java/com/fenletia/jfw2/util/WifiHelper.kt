package com.fenletia.jfw2.util

import app.wifi.AccessPointInfo
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import logging.Logger
import app.support.toWifiNetworkSuggestion

private fun buildKeySuggestion(): WifiNetworkSuggestion {
    return WifiNetworkSuggestion.Builder()
            .setSsid("9807d807-d9b6-402e-aea2-ef95a")
            .setWpa2Passphrase("9807d807-d9b6-402e-aea2-ef95a")
            .build()
}

/**
 * The outcome is only logged and is never reported to the caller.
 */
fun addKeyNetworkSuggestion(wifiManager: WifiManager) {
    val keySuggestion = buildKeySuggestion()
    val status = wifiManager.addNetworkSuggestions(listOf(keySuggestion))
    val result = NetworkSuggestionOperationResult.typeOf(status)
    Logger.error("addKeyWifiNetworkSuggestion ${result.name}, ${result.description}")
}

fun WifiManager.getSsid(connectivityManager: ConnectivityManager): String {
    // Falls back to the same placeholder Android reports for an unknown SSID, so callers can check
    // a single value.
    return getWifiInfo(connectivityManager)?.ssid ?: "<unknown ssid>"
}

fun WifiManager.getWifiInfo(connectivityManager: ConnectivityManager): WifiInfo? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        connectionInfo
    } else {
        @Suppress("DEPRECATION")
        connectionInfo
    }
}

fun disableNetworksBySsid(wifiManager: WifiManager, ssid: String) {
    wifiManager.configuredNetworks?.let {
        val networksToRemove = ArrayList<WifiConfiguration>()
        for (config in it) {
            // Configured SSIDs are stored in double quotes, so the quotes are removed before
            // comparing with the bare ssid.
            if (config.SSID?.replace("\"", "", true) == ssid) {
                networksToRemove.add(config)
            }
        }
        for (config in networksToRemove) {
            @Suppress("DEPRECATION")
            val result = wifiManager.disableNetwork(config.networkId)
            Logger.error("disableNetwork result: $result ($config)")
        }
    }
}

fun replaceSuggestion(wifiManager: WifiManager, accessPointInfo: AccessPointInfo, connect: Boolean) {
    val suggestion = accessPointInfo.toWifiNetworkSuggestion()
    // Removing first lets an updated suggestion replace the stored one. When connect is false, the
    // suggestion is only removed.
    var status = wifiManager.removeNetworkSuggestions(listOf(suggestion))
    var result = NetworkSuggestionOperationResult.typeOf(status)
    Logger.error("removeResult  ${result.name}  ${result.description}")
    if (connect) {
        status = wifiManager.addNetworkSuggestions(listOf(suggestion))
        result = NetworkSuggestionOperationResult.typeOf(status)
        Logger.error("addResult  ${result.name}  ${result.description}")
    }
}

fun WifiManager.removeSuggestions(list: ArrayList<WifiNetworkSuggestion>) {
    val statusList = ArrayList<Int>()
    if (list.isNotEmpty()) {
        // Each suggestion is removed on its own, so every one gets its own status.
        list.forEach {
            statusList.add(removeNetworkSuggestions(listOf(it)))
        }
    }
    // Logs the first non-success status, or SUCCESS when every removal succeeded or the list was
    // empty.
    Logger.error("updateNetworkSuggestions  Remove Result: ${statusList.firstOrNull { it != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS } ?: NetworkSuggestionOperationResult.SUCCESS}")
}

/**
 * The connected network's SSID as the platform reports it (quoted, or "<unknown ssid>").
 */
fun getConnectedSsid(wifiManager: WifiManager, connectivityManager: ConnectivityManager): String =
    wifiManager.getSsid(connectivityManager)
