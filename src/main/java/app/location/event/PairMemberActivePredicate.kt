/*
 * Same test as PairMemberActiveFilter, but the pair's first element is a Pair, not a Triple.
 */
package app.location.event

import member.MemberInformationSpec

object PairMemberActivePredicate : Function1<Pair<Pair<MemberInformationSpec?, *>, *>, Boolean>{
    override operator fun invoke(p: Pair<Pair<MemberInformationSpec?, *>, *>) = p.first.first?.isRegular == true
}
