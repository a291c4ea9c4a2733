package app.location.event

class ConditionSaver(
    val locationEventRepository: LocationEventRepository,
    val conditionInsufficientEvent: ConditionInsufficientEvent?
) : Function1<Triple<String, String, String?>, Unit> {
    override fun invoke(value: Triple<String, String, String?>) {
        // The third value must be non-null, or !! throws NullPointerException. The event itself
        // may be null and is passed on as is.
        locationEventRepository.analyticsDispatcher.logStatusEvent(
            value.first, conditionInsufficientEvent, value.second, value.third!!
        )
    }
}
