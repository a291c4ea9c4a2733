package app.location.event

class SuggestionEventLambda(val dependencies: AuthorizationEventRepository, val analyticsEvent: SuggestionEvent) : Function1<Triple<String, String, String?>, Unit> {
    /**
     * The third value must be non-null, or !! throws NullPointerException.
     */
    override fun invoke(it: Triple<String, String, String?>) {
        dependencies.analyticsDispatcher.logSourcedEvent(
            it.first,
            analyticsEvent,
            it.second,
            it.third!!
        )
    }
}
