/*
 * Declares how callers hand analytics events to a dispatcher; only signatures are given, so
 * delivery is left to implementations. Versioned methods take content and map versions beside the
 * event, while the authorization family and the helpdesk method all carry a
 * FirebaseAuthorizationEvent.
 */
package app.location.event

import com.fenletia.jfw2.analytics.FirebaseRegistMemberEvent

/**
 * The first five methods take the member's uuid, the event, and the content and map versions.
 */
interface AnalyticsDispatcher {

    /**
     * Unlike the other versioned methods, the uuid here is nullable, so implementations must
     * accept a missing member id.
     */
    fun logSourcedEvent(uuid: String?, screenType: AnalyticsEvent, contentVersion: String, mapVersion: String?)

    fun logStatusEvent(uuid: String, event: WifiServiceDescriptionScreenEvent, contentVersion: String, mapVersion: String?)

    fun logRecordEvent(
        uuid: String,
        event: SupportMovieEvent,
        contentVersion: String,
        mapVersion: String?
    )

    fun sendAddingNetworkSuggestionEvent(
        uuid: String,
        event: FirebaseAddingNetworkSuggestionEvent,
        contentVersion: String,
        mapVersion: String?
    )

    fun sendContentVersionEvent(
        uuid: String,
        event: ConditionInsufficientEvent,
        contentVersion: String,
        mapVersion: String?
    )

    // Authorization Event
    fun sendAuthorizationEvent(event: FirebaseAuthorizationEvent)
    /**
     * Result, retry, failure, cancel and completion share the event type of
     * sendAuthorizationEvent, so the method called, not the payload, tells these stages apart.
     */
    fun sendAuthorizationResult(event: FirebaseAuthorizationEvent)
    fun sendAuthorizationRetry(event: FirebaseAuthorizationEvent)
    fun sendAuthorizationFailure(event: FirebaseAuthorizationEvent)
    fun sendAuthorizationCancel(event: FirebaseAuthorizationEvent)
    fun sendAuthorizationComplete(event: FirebaseAuthorizationEvent)

    // Event
    fun sendHelpdeskEvent(event: FirebaseAuthorizationEvent)
    fun sendNetworkEvent(event: LocationEvent)

    // Event
    fun sendRegistMemberEvent(event: FirebaseRegistMemberEvent)

    // LogEvent
    fun logEvent(event: ForegroundServiceErrorEvent, contentVersion: String?, mapVersion: String?)

}
