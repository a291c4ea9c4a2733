package usecase

/** The service controller's name for the analytics dispatcher (FirebaseAnalyticsDispatcher). */
typealias AnalyticsDispatcher = app.location.event.AnalyticsDispatcher
