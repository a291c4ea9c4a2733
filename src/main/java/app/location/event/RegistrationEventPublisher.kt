/*
 * Final success callback of sendSessionEvent: passes the event to the repository's api, and a null
 * event makes !! throw.
 */
package app.location.event

import com.fenletia.jfw2.analytics.FirebaseRegistMemberEvent

class RegistrationEventPublisher(
    private val repository: MemberRegistrationRepository
) : Function1<FirebaseRegistMemberEvent?, Unit> {
    override operator fun invoke(h: FirebaseRegistMemberEvent?) =
        repository.api.sendRegistMemberEvent(h!!)
}
