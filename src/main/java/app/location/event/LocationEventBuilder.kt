/*
 * Turns a zipped ((member, location), (settings, map version)) value into one
 * FirebaseAuthorizationEvent. It adds the SSID, BSSID and IP address from the network info given
 * at construction.
 */
package app.location.event

import android.location.Location
import member.MemberInformationSpec
import app.config2.AppSettings
import wifi.ConnectedSsid

class LocationEventBuilder(val networkInfo: ConnectedSsid?) :
    Function1<Pair<Pair<MemberInformationSpec?, Location?>, Pair<AppSettings?, String>>, FirebaseAuthorizationEvent> {
    override fun invoke(p1: Pair<Pair<MemberInformationSpec?, Location?>, Pair<AppSettings?, String>>): FirebaseAuthorizationEvent {
        val member = p1.first.first
        val location = p1.first.second
        val setting = p1.second.first
        // Missing settings or missing content both give "0.0.0".
        val contentVersion = setting?.content?.version ?: "0.0.0"
        val mapVersion = p1.second.second

        // member must be non-null or !! throws NullPointerException. Missing network info gives
        // empty strings, and a missing location gives null coordinates.
        return FirebaseAuthorizationEvent(
            uuid = member!!.appId,
            latitude = location?.latitude,
            longitude = location?.longitude,
            ssid = networkInfo?.ssid ?: "",
            hexaBSSID = networkInfo?.hexBssid ?: "",
            ipAddress = networkInfo?.localIpAddress ?: "",
            contVer = contentVersion,
            mapVer = mapVersion
        )
    }
}
