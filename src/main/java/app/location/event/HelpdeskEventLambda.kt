package app.location.event

class HelpdeskEventLambda(private val dependencies: LocationEventRepository) : (FirebaseAuthorizationEvent) -> Unit {
    /**
     * Fixed to HELPDESK, so every invoke sends a helpdesk event.
     */
    val eventType: HelpDeskTarget = HelpDeskTarget.HELPDESK
    override fun invoke(event: FirebaseAuthorizationEvent){
        when(eventType) {
            HelpDeskTarget.HELPDESK -> dependencies.analyticsDispatcher.sendHelpdeskEvent(event)
            else -> { }
        }
    }
}
