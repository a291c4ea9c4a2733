package app.location.event

/**
 * The source is fixed at construction. Triple order maps to the uuid, the content version, then
 * the map version.
 */
class SuggestionEventLambda(private val dependencies: LocationEventRepository, private val source: AnalyticsEvent) : (Triple<String, String, String>) -> Unit {
    override fun invoke(contentData: Triple<String, String, String>) {
        dependencies.analyticsDispatcher.logSourcedEvent(
            uuid = contentData.first,
            screenType = source,
            contentVersion = contentData.second,
            mapVersion = contentData.third
        )
    }
}
