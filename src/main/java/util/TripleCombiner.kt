package util

import app.config2.AppSettings
import app.content.ContentVersion
import io.reactivex.functions.Function3
import member.MemberInformationSpec
import option.Option

/**
 * The zip combiner of LocationEventRepository's screen, service-description, support-movie and
 * condition events: the member and the stored versions unwrapped, the map database's row count as
 * the map version.
 */
class TripleCombiner :
    Function3<Option<MemberInformationSpec>, Option<ContentVersion>, Int, Triple<MemberInformationSpec?, AppSettings?, String>> {
    override fun apply(members: Option<MemberInformationSpec>, versions: Option<ContentVersion>, mapState: Int) =
        Triple(members.orNull(), versions.orNull() as AppSettings?, mapState.toString())
}
