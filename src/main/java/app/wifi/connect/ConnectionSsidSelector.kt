package app.wifi.connect

/**
 * Selector extracting the SSID from the first element of a pair.
 */
internal object ConnectionSsidSelector : (Pair<*, *>) -> String {
    /**
     * Throws when the first element is null or not a String.
     */
    override fun invoke(pair: Pair<*, *>): String = pair.first as String
}
