/*
 * Same check as TripleMemberActiveCheck, written as an expression body; a null member gives false.
 */
package app.location.event

import app.config2.AppSettings
import member.MemberInformationSpec

object TripleMemberActivePredicate : Function1<Triple<MemberInformationSpec?, AppSettings?, String?>, Boolean> {
    override operator fun invoke(input: Triple<MemberInformationSpec?, AppSettings?, String?>) = input.first?.isRegular == true
}
