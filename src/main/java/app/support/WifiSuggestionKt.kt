/*
 * Converts access point details into a WifiNetworkSuggestion, choosing the security setup from the
 * passphrase format and the security mode.
 */
package app.support

import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import app.wifi.AccessPointInfo
import java.util.regex.Pattern

fun AccessPointInfo.toWifiNetworkSuggestion(): WifiNetworkSuggestion {
    // On Android 11 and up, a passphrase of exactly 64 hex digits produces a suggestion that
    // carries only the SSID, with no hidden flag or security.
    val useTranslated =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
        passphrase?.let { Pattern.compile("[0-9A-Fa-f]{64}").matcher(it).matches() } == true

    if (useTranslated) {
        return WifiNetworkSuggestion.Builder()
            .setSsid(ssid)
            .build()
    }

    return WifiNetworkSuggestion.Builder().apply {
        setSsid(ssid)
        setIsHiddenSsid(isPrivateNetwork)
        // A null passphrase is passed on as an empty string.
        val passphraseStr = passphrase ?: ""
        // Ordinal 0 is an open network, ordinal 2 is WPA2
        when (securityMode.ordinal) {
            0 -> {}
            2 -> setWpa2Passphrase(passphraseStr)
            else -> throw UnsupportedOperationException("securityMode $securityMode is not supported for now.")
        }
    }.build()
}
