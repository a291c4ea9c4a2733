package app.location.event

class ConditionSaver(
    val locationEventRepository: LocationEventRepository,
    val conditionInsufficientEvent: ConditionInsufficientEvent?
) : Function1<Triple<String, String, String?>, Unit> {
    override fun invoke(value: Triple<String, String, String?>) {
        // The third value and the event must be non-null, or !! throws NullPointerException.
        locationEventRepository.analyticsDispatcher.sendContentVersionEvent(
            value.first, conditionInsufficientEvent!!, value.second, value.third!!
        )
    }
}
