/*
 * Turns a member/DNS-list/location triple plus settings and a timestamp-like string into an
 * AuthorizationEvent; a null member makes !! throw.
 */
package app.location.event

import android.location.Location
import app.config2.AppSettings
import member.MemberInformationSpec
import wifi.ConnectedSsid

class RegistrationRequestMapper(
    private val appInfo: ConnectedSsid,
    private val sdkVersion: Int?,
    private val connectionType: Int?,
    private val signalStrength: Int?
) : Function1<Pair<Triple<MemberInformationSpec?, List<String>, Location?>, Pair<AppSettings?, String>>, AuthorizationEvent> {
    /**
     * DNS slots: list ["a","b"] gives "a","b"; ["a"] gives "a","a"; an empty list gives "DNS not
     * acquired" twice. The eighth argument is always null.
     */
    override fun invoke(h: Pair<Triple<MemberInformationSpec?, List<String>, Location?>, Pair<AppSettings?, String>>) =
        AuthorizationEvent(h.first.first!!.appId,
            h.first.third?.latitude,
            h.first.third?.longitude,
            appInfo.ssid,
            appInfo.hexBssid,
            appInfo.localIpAddress,
            sdkVersion,
            null,
            h.first.second.firstOrNull()?: "DNS not acquired",
            h.first.second.getOrNull(1) ?: h.first.second.firstOrNull() ?: "DNS not acquired",
            connectionType,
            signalStrength,
            contentVer = h.second.first?.content?.version,
            at = h.second.second)
}
