package app.location.event

import com.fenletia.jfw2.analytics.FirebaseRegistMemberEvent

/**
 * The first five methods take an event name, a typed source object, a key and a value.
 */
interface AnalyticsDispatcher {
    fun logSourcedEvent(eventName: String, eventSource: AnalyticsEvent, eventKey: String, eventValue: String)

    fun logStatusEvent(eventName: String, eventSource: WifiServiceDescriptionScreenEvent, eventKey: String, eventValue: String)

    fun logRecordEvent(
        eventName: String,
        eventSource: SupportMovieEvent,
        eventKey: String,
        eventValue: String
    )

    fun sendAddingNetworkSuggestionEvent(
        eventName: String,
        eventSource: FirebaseAddingNetworkSuggestionEvent,
        eventKey: String,
        eventValue: String
    )

    fun sendContentVersionEvent(
        eventName: String,
        eventSource: ConditionInsufficientEvent,
        eventKey: String,
        eventValue: String
    )


    // Authorization Event
    fun sendAuthorizationEvent(event: FirebaseAuthorizationEvent)
    /**
     * These authorization methods all take the same FirebaseAuthorizationEvent. Only the method
     * chosen tells them apart.
     */
    fun sendAuthorizationResult(event: FirebaseAuthorizationEvent)
    fun sendAuthorizationRetry(event: FirebaseAuthorizationEvent)
    fun sendAuthorizationFailure(event: FirebaseAuthorizationEvent)
    fun sendAuthorizationCancel(event: FirebaseAuthorizationEvent)
    fun sendAuthorizationComplete(event: FirebaseAuthorizationEvent)

    // Event
    fun sendHelpdeskEvent(event: FirebaseAuthorizationEvent)
    /**
     * Takes a LocationEvent, not a FirebaseAuthorizationEvent like the methods around it.
     */
    fun sendNetworkEvent(event: LocationEvent)

    // Event
    fun sendRegistMemberEvent(event: FirebaseRegistMemberEvent)

    // LogEvent
    fun logEvent(it: EventSink, firebaseScreenId: String, event: String)

}
