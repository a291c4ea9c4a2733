/*
 * Regroups a triple and a version string into ((first, appId), (third's value, version)), the
 * nested shape that NonEmptyFilter and LocationRequestMapper read; appId is null when the member
 * option is empty.
 */
package app.support

import member.MemberInformationSpec
import option.Option

object ConfigPairMapper : Function2<Triple<Any?, Option<MemberInformationSpec>, Option<Any>>, String, Pair<Pair<Any?, String?>, Pair<Any?, String>>> {
    override fun invoke(params: Triple<Any?, Option<MemberInformationSpec>, Option<Any>>, versionStr: String): Pair<Pair<Any?, String?>, Pair<Any?, String>> = Pair(Pair(params.first, params.second.valueOrNull?.appId), (Pair<Any?, String>(params.third.value, versionStr)))
}
