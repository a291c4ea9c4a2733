/*
 * Same result as TripleMemberVersionMapper: a missing app id becomes empty, a missing version
 * becomes "0.0.0", and the third value passes through.
 */
package app.location.event

import app.config2.AppSettings
import member.MemberInformationSpec

object VersionedTripleMapper : Function1<Triple<MemberInformationSpec?, AppSettings?, String?>, Triple<String, String, String?>> {
    override operator fun invoke(t: Triple<MemberInformationSpec?, AppSettings?, String?>) = Triple(
        t.first?.appId.orEmpty(),
        t.second?.content?.version ?: "0.0.0",
        t.third)
}
