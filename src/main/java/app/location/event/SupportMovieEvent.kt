/*
 * Holds the SSID and action for one analytics event; toString prints a fixed prefix.
 */
package app.location.event

/**
 * @param ssid Wi-FiのSSID
 */
data class SupportMovieEvent(
    val ssid: String,
    val actionType: AnalyticsAction
) {
    override fun toString(): String {
        return "FirebaseSupportMovieEvent(ssid=$ssid, actionType=$actionType)"
    }
}
