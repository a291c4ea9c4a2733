package wifi

internal data class ConnectedSsid(
    val decimalBSSID: Long,
    val ssid: String,
    val hexBSSID: String,
    val localIpAddress: String
) {
    // Hashes in ssid, hexBSSID, decimalBSSID, localIpAddress order rather than constructor order
    override fun hashCode(): Int {
        // Uses the same four fields as the generated equals, so equal instances always hash
        // equally.
        var result = ssid.hashCode()
        result = 31 * result + hexBSSID.hashCode()
        result = 31 * result + decimalBSSID.hashCode()
        return 31 * result + localIpAddress.hashCode()
    }

    /**
     * Fields appear in the same order as in hashCode.
     */
    override fun toString(): String =
        "ConnectedSSID(ssid=$ssid, hexBSSID=$hexBSSID, decimalBSSID=$decimalBSSID, localIpAddress=$localIpAddress)"
}
