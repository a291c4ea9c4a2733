package app.location.event

/** The authorization analytics event under the name the stream adapters cast to. */
typealias AuthorizationEvent = FirebaseAuthorizationEvent
