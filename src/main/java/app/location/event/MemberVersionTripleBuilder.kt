/*
 * Reduces a (member, settings, third) triple to strings. A missing member gives an empty app ID,
 * and missing settings or content give "0.0.0", so (null, null, x) becomes ("", "0.0.0", x).
 */
package app.location.event

import member.MemberInformation
import app.config2.AppSettings

object MemberVersionTripleBuilder : Function1<Triple<MemberInformation?, AppSettings?, String?>, Triple<String, String, String?>> {
    override fun invoke(memberMap: Triple<MemberInformation?, AppSettings?, String?>): Triple<String, String, String?> {
        return Triple(
            first = memberMap.first?.appId ?: "",
            second = memberMap.second?.content?.version ?: "0.0.0",
            third = memberMap.third
        )
    }
}
