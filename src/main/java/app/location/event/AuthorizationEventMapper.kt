/*
 * Turns a nested pair of member, optional location, optional app settings and map version into an
 * authorization analytics event, taking Wi-Fi fields from the connection given at construction.
 */
package app.location.event

import android.location.Location
import app.config2.AppSettings
import member.MemberInformationSpec
import wifi.ConnectedSsid

class AuthorizationEventMapper(
    private val networkInfo: ConnectedSsid?
) : (Pair<Pair<MemberInformationSpec, Location?>, Pair<AppSettings?, String>>) -> FirebaseAuthorizationEvent {

    override fun invoke(input: Pair<Pair<MemberInformationSpec, Location?>, Pair<AppSettings?, String>>): FirebaseAuthorizationEvent {
        val (first, second) = input
        val (memberInformation, bleLocationMap) = first
        val (appSettings, mapVersion) = second


        // A null connection yields empty ssid, BSSID and IP strings, and missing settings give
        // content version "0.0.0", which toBundle later leaves out.
        return FirebaseAuthorizationEvent(
            uuid = memberInformation.appId,
            latitude = bleLocationMap?.latitude,
            longitude = bleLocationMap?.longitude,
            ssid = networkInfo?.ssid ?: "",
            hexaBSSID = networkInfo?.hexBssid ?: "",
            ipAddress = networkInfo?.localIpAddress ?: "",
            contVer = appSettings?.content?.version ?: "0.0.0",
            mapVer = mapVersion
        )

    }
}
