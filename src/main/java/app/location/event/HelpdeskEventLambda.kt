package app.location.event

/**
 * Built by LocationEventRepository, it sends a helpdesk event; built by MemberRegistrationRepository
 * with an OtherEventType, it sends the authorization event or its completion.
 */
class HelpdeskEventLambda private constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    val otherEventType: OtherEventType?
) : (FirebaseAuthorizationEvent?) -> Unit {

    constructor(dependencies: LocationEventRepository) : this(dependencies.analyticsDispatcher, null)

    constructor(otherEventType: OtherEventType, dependencies: MemberRegistrationRepository) : this(dependencies.api, otherEventType)

    /**
     * Fixed to HELPDESK, so every invoke without an OtherEventType sends a helpdesk event.
     */
    val eventType: HelpDeskTarget = HelpDeskTarget.HELPDESK
    override fun invoke(event: FirebaseAuthorizationEvent?){
        if (otherEventType == null) {
            when(eventType) {
                HelpDeskTarget.HELPDESK -> analyticsDispatcher.sendHelpdeskEvent(event!!)
                else -> { }
            }
            return
        }
        // Dispatch is by ordinal, so reordering OtherEventType changes which method runs. Ordinals
        // other than 0 and 1 send nothing.
        when (otherEventType.ordinal) {
            // A null event throws NullPointerException in both branches.
            0 -> analyticsDispatcher.sendAuthorizationEvent(event!!)
            1 -> analyticsDispatcher.sendAuthorizationComplete(event!!)
        }
    }
}
