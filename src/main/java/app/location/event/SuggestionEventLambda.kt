package app.location.event

/**
 * The source is fixed at construction. Triple order maps to event name, key, then value.
 */
class SuggestionEventLambda(private val dependencies: LocationEventRepository, private val source: AnalyticsEvent) : (Triple<String, String, String>) -> Unit {
    override fun invoke(contentData: Triple<String, String, String>) {
        dependencies.analyticsDispatcher.logSourcedEvent(
            eventName = contentData.first,
            eventSource = source,
            eventKey = contentData.second,
            eventValue = contentData.third
        )
    }
}
