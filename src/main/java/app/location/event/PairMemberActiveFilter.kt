/*
 * True only when the member at first.first is non-null and isRegular is true.
 */
package app.location.event

import member.MemberInformationSpec

object PairMemberActiveFilter : Function1<Pair<Triple<MemberInformationSpec?, *, *>, *>, Boolean>{
    override operator fun invoke(p: Pair<Triple<MemberInformationSpec?, *, *>, *>) = p.first.first?.isRegular == true
}
