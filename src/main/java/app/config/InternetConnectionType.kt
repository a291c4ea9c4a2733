package app.config

/** Internet reachability of the current network, as worked out by the Wi-Fi check. */
enum class InternetConnectionType {
    NONE,
    NOT_WIFI,
    WIFI,
    WIFI_NOT_CONNECTED,
    WIFI_CONNECTION_COUNT_OVER;

    /** True when the Wi-Fi network reaches the internet. */
    fun isConnected(): Boolean = this == WIFI

    fun isInternetAvailable(): Boolean = isConnected()
}
