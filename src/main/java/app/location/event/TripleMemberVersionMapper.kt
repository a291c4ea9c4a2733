/*
 * Flattens a member/settings/string triple to strings: a missing app id becomes empty, and a
 * missing version becomes "0.0.0".
 */
package app.location.event

import app.config2.AppSettings
import member.MemberInformationSpec

object TripleMemberVersionMapper : Function1<Triple<MemberInformationSpec?, AppSettings?, String?>, Triple<String, String, String?>> {
    override fun invoke(t: Triple<MemberInformationSpec?, AppSettings?, String?>): Triple<String, String, String?> {
        val appId = t.first?.appId.orEmpty()
        val version = t.second?.content?.version
        // For example, (null, null, "x") gives ("", "0.0.0", "x"); the third value passes through,
        // null included.
        return Triple(appId, version?:"0.0.0", t.third)
    }
}
