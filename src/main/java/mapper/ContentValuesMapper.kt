package mapper

/** SSID and passphrase as a WifiNetworkSuggestion takes them: the plain text, outer quotes dropped. */
object ContentValuesMapper {
    fun toSsid(ssid: String): String = ssid.removeSurrounding("\"")

    fun toPassphrase(passphrase: String): String = passphrase.removeSurrounding("\"")
}
