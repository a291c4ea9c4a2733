package app.location.event

import android.location.Location
import app.config2.AppSettings
import app.content.ContentVersion
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import member.MemberInformationSpec
import option.Option

/*
 * The zip combiners of LocationEventRepository's helpdesk chain, in the shapes its filter
 * (PairMemberActivePredicate) and mapper (LocationEventBuilder) read. The map state is the map
 * database's row count, sent as its version.
 */

/** Members, location and stored versions as one triple, each unwrapped. */
class HelpdeskSourceCombiner :
    Function3<Option<MemberInformationSpec>, Option<Location>, Option<ContentVersion>,
        Triple<MemberInformationSpec?, Location?, AppSettings?>> {
    override fun apply(members: Option<MemberInformationSpec>, location: Option<Location>, versions: Option<ContentVersion>) =
        Triple(members.orNull(), location.orNull(), versions.orNull() as AppSettings?)
}

/** Regroups (member, location, versions) and the map version into ((member, location), (versions, map version)). */
object MemberLocationVersionPairer :
    BiFunction<Triple<MemberInformationSpec?, Location?, AppSettings?>, Int,
        Pair<Pair<MemberInformationSpec?, Location?>, Pair<AppSettings?, String>>> {
    override fun apply(triple: Triple<MemberInformationSpec?, Location?, AppSettings?>, mapState: Int) =
        Pair(Pair(triple.first, triple.second), Pair(triple.third, mapState.toString()))
}
