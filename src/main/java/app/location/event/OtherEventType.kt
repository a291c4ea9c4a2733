package app.location.event

/**
 * The member events sent through EventSender.sendAction; HelpdeskEventLambda picks the event by
 * ordinal (0: app start, 1: quit).
 */
enum class OtherEventType {
    APP_START,
    QUIT
}
