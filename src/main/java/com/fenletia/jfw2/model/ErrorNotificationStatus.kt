package com.fenletia.jfw2.model

import android.content.Context
import android.net.wifi.WifiManager
import app.support.hasLocationPermissions
import app.support.isLocationServiceEnabled
import app.support.isWifiStateChangeAllowed

/**
 * What keeps the app's network suggestions from working, as the suggestion-setting service shows
 * it. Callers branch on the ordinal (0: nothing to show; 4: the service stops and the app's saved
 * Wi-Fi configurations are removed), so the order stays.
 */
enum class ErrorNotificationStatus {
    NONE,
    WIFI_DISABLED,
    SUGGESTION_NOT_ALLOWED,
    LOCATION_DISABLED,
    LOCATION_PERMISSION_DENIED;

    companion object {
        /** The first failing condition, checked from the permission down; [NONE] when all hold. */
        fun checkStatus(context: Context, wifiManager: WifiManager): ErrorNotificationStatus = when {
            !context.hasLocationPermissions -> LOCATION_PERMISSION_DENIED
            !wifiManager.isWifiEnabled -> WIFI_DISABLED
            !context.isWifiStateChangeAllowed -> SUGGESTION_NOT_ALLOWED
            !context.isLocationServiceEnabled -> LOCATION_DISABLED
            else -> NONE
        }
    }
}
