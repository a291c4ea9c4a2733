/*
 * Produces the same result as MemberVersionTripleBuilder: the app ID or "", the content version or
 * "0.0.0", and the third value passed through. For example, (null, null, x) gives ("", "0.0.0",
 * x).
 */
package app.location.event

import member.MemberInformation
import app.config2.AppSettings

object MemberVersionTripleMapper : Function1<Triple<MemberInformation?, AppSettings?, String?>, Triple<String, String, String?>> {
    override fun invoke(value: Triple<MemberInformation?, AppSettings?, String?>): Triple<String, String, String?> {
        return Triple(
            first = value.first?.appId ?: "",
            second = value.second?.content?.version ?: "0.0.0",
            third = value.third
        )
    }
}
