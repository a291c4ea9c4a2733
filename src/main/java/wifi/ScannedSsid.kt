/*
 * Pairs a scanned network's SSID with its received signal strength.
 */
package wifi

data class ScannedSsid(
    val ssid: String,
    val rssi: Int
)
