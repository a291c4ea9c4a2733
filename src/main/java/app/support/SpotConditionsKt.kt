package app.support

import android.content.Context
import android.net.wifi.WifiManager

/**
 * The two conditions the map tab's analytics event tells apart: Wi-Fi switched off on the device, and the app's
 * own Wi-Fi control switched off by the user.
 */

/** Wi-Fi is switched on on the device. */
val Context.isWifiOn: Boolean
    get() = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled

/** The app may change Wi-Fi state (its Wi-Fi control is not switched off in the system settings). */
val Context.isAppEnabled: Boolean
    get() = isWifiStateChangeAllowed
