package app.location.event

import android.location.Location
import app.config2.AppSettings
import app.content.ContentVersion
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import member.MemberInformationSpec
import option.Option
import wifi.ConnectedSsid

/*
 * The zip combiners, filters, mappers and consumers of MemberRegistrationRepository's three
 * event chains. The map state is the map database's row count, sent as its version.
 */

/** Members, location and stored versions as one triple (the member unwrapped). */
class ActivityObserver :
    Function3<Option<MemberInformationSpec>, Option<Location>, ContentVersion,
        Triple<MemberInformationSpec?, Option<Location>, ContentVersion>> {
    override fun apply(members: Option<MemberInformationSpec>, location: Option<Location>, versions: ContentVersion) =
        Triple(members.orNull(), location, versions)
}

/** Adds the map version to the triple. */
object AvailabilityObserver :
    BiFunction<Triple<MemberInformationSpec?, Option<Location>, ContentVersion>, Int,
        Pair<Triple<MemberInformationSpec?, Option<Location>, ContentVersion>, String>> {
    override fun apply(triple: Triple<MemberInformationSpec?, Option<Location>, ContentVersion>, mapState: Int) =
        Pair(triple, mapState.toString())
}

/** Only a regular member's app start and quit are sent. */
object ActionMemberFilter :
    io.reactivex.functions.Predicate<Pair<Triple<MemberInformationSpec?, Option<Location>, ContentVersion>, String>> {
    override fun test(entry: Pair<Triple<MemberInformationSpec?, Option<Location>, ContentVersion>, String>) =
        entry.first.first?.isRegular ?: false
}

/** The app start / quit event of the member at the connected SSID, if any. */
class ActionEventMapper(private val ssid: ConnectedSsid?) :
    io.reactivex.functions.Function<Pair<Triple<MemberInformationSpec?, Option<Location>, ContentVersion>, String>,
        FirebaseAuthorizationEvent> {
    override fun apply(entry: Pair<Triple<MemberInformationSpec?, Option<Location>, ContentVersion>, String>): FirebaseAuthorizationEvent {
        val (member, location, versions) = entry.first
        return FirebaseAuthorizationEvent(
            uuid = member!!.appId,
            latitude = location.orNull()?.latitude,
            longitude = location.orNull()?.longitude,
            ssid = ssid?.ssid.orEmpty(),
            hexaBSSID = ssid?.hexBssid.orEmpty(),
            ipAddress = ssid?.localIpAddress.orEmpty(),
            contVer = versions.content.version,
            mapVer = entry.second
        )
    }
}

/** Location and member name, stored versions (when all are stored). */
class ApiResultMapperHolder :
    Function3<Option<Location>, Option<MemberInformationSpec>, Option<ContentVersion>,
        Pair<Pair<Option<Location>, String?>, AppSettings?>> {
    override fun apply(location: Option<Location>, members: Option<MemberInformationSpec>, versions: Option<ContentVersion>) =
        Pair(Pair(location, members.orNull()?.appId), versions.orNull() as AppSettings?)
}

/** Adds the map version next to the stored versions, the shape RegistrationEventMapper reads. */
object SessionVersionZipper :
    BiFunction<Pair<Pair<Option<Location>, String?>, AppSettings?>, Int,
        Pair<Pair<Option<Location>, String?>, Pair<AppSettings?, String>>> {
    override fun apply(entry: Pair<Pair<Option<Location>, String?>, AppSettings?>, mapState: Int) =
        Pair(entry.first, Pair(entry.second, mapState.toString()))
}

/** Members, stored versions and the map version for the network-suggestion event. */
class SessionObserver :
    Function3<Option<MemberInformationSpec>, ContentVersion, Int, Triple<MemberInformationSpec?, ContentVersion, String>> {
    override fun apply(members: Option<MemberInformationSpec>, versions: ContentVersion, mapState: Int) =
        Triple(members.orNull(), versions, mapState.toString())
}

/** Only a regular member's network suggestions are sent. */
object EventMemberFilter : io.reactivex.functions.Predicate<Triple<MemberInformationSpec?, ContentVersion, String>> {
    override fun test(entry: Triple<MemberInformationSpec?, ContentVersion, String>) = entry.first?.isRegular ?: false
}

/** The member's app id, the content version and the map version. */
object SessionSaver :
    io.reactivex.functions.Function<Triple<MemberInformationSpec?, ContentVersion, String>, Triple<String, String, String>> {
    override fun apply(entry: Triple<MemberInformationSpec?, ContentVersion, String>) =
        Triple(entry.first!!.appId, entry.second.content.version, entry.third)
}

/** Sends the network-suggestion event with the member's ids. */
class ScanObserver(
    private val repository: MemberRegistrationRepository,
    private val event: FirebaseAddingNetworkSuggestionEvent?
) : Consumer<Triple<String, String, String>> {
    override fun accept(ids: Triple<String, String, String>) {
        repository.api.sendAddingNetworkSuggestionEvent(ids.first, event!!, ids.second, ids.third)
    }
}
