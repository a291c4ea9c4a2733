package app.connection

import wifi.ScannedSsid

/**
 * What the Wi-Fi scan receiver tells the auth presenter: the SSIDs of the latest scan.
 */
interface AuthView {
    fun updateScannedSSIDs(scannedSSIDs: Set<ScannedSsid>)
}
