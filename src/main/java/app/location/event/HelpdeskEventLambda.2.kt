package app.location.event

class HelpdeskEventLambda(val otherEventType: OtherEventType, val dependencies: AuthorizationEventRepository) : Function1<AuthorizationEvent?, Unit> {
    override fun invoke(it: AuthorizationEvent?) {
        // Dispatch is by ordinal, so reordering OtherEventType changes which method runs. Ordinals
        // other than 0 and 1 send nothing.
        when (otherEventType.ordinal) {
            // A null event throws NullPointerException in both branches.
            0 -> dependencies.analyticsDispatcher.sendAuthorizationEvent(it!!)
            1 -> dependencies.analyticsDispatcher.sendAuthorizationComplete(it!!)
        }
    }
}
