package com.fenletia.jfw2.util

import android.net.wifi.WifiManager

/** Wi-Fi switch used by the Wi-Fi suggestion permission screen's first tap. */
object AdError2 {
    @Suppress("DEPRECATION")
    fun enableWifi(wifiManager: WifiManager) {
        wifiManager.isWifiEnabled = true
    }
}
