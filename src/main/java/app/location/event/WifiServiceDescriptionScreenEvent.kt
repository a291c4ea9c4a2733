/*
 * Holds the SSID for one screen analytics event; toString prints a fixed prefix.
 */
package app.location.event

/**
 * @param ssid Wi-FiのSSID
 */
data class WifiServiceDescriptionScreenEvent(
    val ssid: String
) {
    override fun toString(): String {
        return "FirebaseWiFiServiceDescriptionScreenEvent(ssid=$ssid)"
    }
}
