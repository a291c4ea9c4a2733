package network

import android.net.wifi.WifiInfo

/** The BSSID (aa:bb:cc:dd:ee:ff) as one number, or null when there is none. */
fun WifiInfo.getDecimalBssid(): Long? = bssid?.replace(":", "")?.toLongOrNull(16)

/** The Wi-Fi IPv4 address in dotted form (the int holds it little-endian), or null when unset. */
fun WifiInfo.getLocalIpAddress(): String? =
    ipAddress.takeIf { it != 0 }?.let { ip -> (0..3).joinToString(".") { ((ip shr (it * 8)) and 0xff).toString() } }
