package app.location.event

/**
 * When a support movie was watched; [recordRawText] is sent as the event's action.
 */
enum class AnalyticsAction(val recordRawText: String) {
    WATCH_BEFORE_DIALOG("watch_before_dialog"),
    WATCH_AFTER_DIALOG("watch_after_dialog"),
}
