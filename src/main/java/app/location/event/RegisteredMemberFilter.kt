/*
 * Predicate over ((member, …), …) that rejects UNREGISTERED members and otherwise requires a
 * non-empty app ID.
 */
package app.location.event

import com.fenletia.jfw2.model.user.MemberStatusType
import member.MemberInformation

object RegisteredMemberFilter : Function1<Pair<Pair<MemberInformation?, *>, *>, Boolean> {
    override fun invoke(p1: Pair<Pair<MemberInformation?, *>, *>): Boolean {
        val member = p1.first.first
        val status = member?.memberRegistrationType

        // A null member has a null status, so it reaches the else branch and gives false because
        // its app ID is null.
        return when {
            status == MemberStatusType.UNREGISTERED -> false
            else -> !member?.appId.isNullOrEmpty()
        }
    }
}
