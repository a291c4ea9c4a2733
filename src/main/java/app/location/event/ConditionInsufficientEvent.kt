/*
 * Records which of three device conditions are unmet and turns that combination into a fixed
 * analytics label.
 */
package app.location.event

data class ConditionInsufficientEvent(
    val isLocationInvalid: Boolean,
    val isNotificationInvalid: Boolean,
    val isWifiSuggestionInvalid: Boolean
) {
    val label: String?
        get() {
            val isLocationInvalid = this.isLocationInvalid
            val isNotificationInvalid = this.isNotificationInvalid
            val isWifiSuggestionInvalid = this.isWifiSuggestionInvalid

            // Cases go from the most flags set down to one flag, so the first match names the
            // whole combination. For example, location and Wi-Fi true with notification false skip
            // the first two cases and give the location-plus-Wi-Fi label. All three false gives
            // null.
            return when {
                isLocationInvalid && isNotificationInvalid && isWifiSuggestionInvalid -> "位置情報＋通知＋Wi-FiNW候補"
                isLocationInvalid && isNotificationInvalid -> "位置情報＋通知"
                isLocationInvalid && isWifiSuggestionInvalid -> "位置情報＋Wi-FiNW候補"
                isLocationInvalid -> "位置情報のみ"
                isNotificationInvalid && isWifiSuggestionInvalid -> "通知＋Wi-FiNW候補"
                isNotificationInvalid -> "通知のみ"
                isWifiSuggestionInvalid -> "Wi-FiNW候補のみ"
                else -> null
            }
        }

    /**
     * The printed prefix is fixed text, so renaming the class does not change what is logged.
     */
    override fun toString(): String {
        return "FirebaseConditionInsufficientEvent(isLocationInvalid=$isLocationInvalid, " +
                "isNotificationInvalid=$isNotificationInvalid, " +
                "isWifiSuggestionInvalid=$isWifiSuggestionInvalid)"
    }
}
