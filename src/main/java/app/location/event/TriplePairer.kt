/*
 * Regroups (x, member Option, y Option) and a map version into ((x, member app ID), (y,
 * mapVersion)). An empty member Option gives a null app ID.
 */
package app.location.event

import member.MemberInformation
import option.Option

object TriplePairer : Function2<Triple<Any?, Option<*>, Option<*>>, String, Pair<Pair<Any?, String?>, Pair<Any?, String>>> {
    override fun invoke(triple: Triple<Any?, Option<*>, Option<*>>, mapVersion: String): Pair<Pair<Any?, String?>, Pair<Any?, String>> {
        // The cast throws ClassCastException if the Option holds anything other than
        // MemberInformation.
        val member = triple.second.orNull() as MemberInformation?
        return (triple.first to member?.appId) to (triple.third.getOrNull() to mapVersion)
    }
}
