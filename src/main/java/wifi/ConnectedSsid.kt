/*
 * Holds the connected Wi-Fi network's SSID, its BSSID in decimal and hex, and the local IP, with
 * custom hashing and text.
 */
package wifi

data class ConnectedSsid(
    val decimalBssid: Long,
    val ssid: String,
    val hexBssid: String,
    val localIpAddress: String
) {
    // Hashes in ssid, hexBssid, decimalBssid, localIpAddress order rather than constructor order
    override fun hashCode(): Int {
        var result = ssid.hashCode()
        result = 31 * result + hexBssid.hashCode()
        result = 31 * result + decimalBssid.hashCode()
        return 31 * result + localIpAddress.hashCode()
    }

    /**
     * The text spells the type as ConnectedSSID, so any matching on this output must use that
     * spelling.
     */
    override fun toString(): String =
        "ConnectedSSID(ssid=$ssid, hexBSSID=$hexBssid, decimalBSSID=$decimalBssid, localIpAddress=$localIpAddress)"
}
