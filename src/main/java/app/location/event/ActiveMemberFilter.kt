/*
 * Returns true only when the triple's member is non-null and isRegular is true; a null member
 * gives false.
 */
package app.location.event

import member.MemberInformation
import app.config2.AppSettings

object ActiveMemberFilter : Function1<Triple<MemberInformation?, AppSettings?, String?>, Boolean> {
    override fun invoke(p1: Triple<MemberInformation?, AppSettings?, String?>): Boolean {
        return p1.first?.isRegular ?: false
    }
}
