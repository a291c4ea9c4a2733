/*
 * Holds one authorization analytics event and flattens it into an Android Bundle whose values are
 * all strings. The uuid, ssid, BSSID and IP address are always written, even when empty, while
 * each optional field is written only when present, so a receiver must treat a missing key as
 * unknown. Content and map versions are also left out when they equal "0.0.0", the value the
 * mappers use for missing settings.
 */
package app.location.event

import android.os.Bundle
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID

data class FirebaseAuthorizationEvent(
    val uuid: String,
    val latitude: Double?,
    val longitude: Double?,
    val ssid: String,
    val hexaBSSID: String,
    val ipAddress: String,
    val rssi: Int? = null,
    val errorCode: String? = null,
    val dns1: String? = null,
    val dns2: String? = null,
    val linkSpeed: Int? = null,
    val frequency: Int? = null,
    val foreGround: Boolean? = null,
    val isScreenOn: Boolean? = null,
    val failureURL: String? = null,
    val throughputBps: String? = null,
    val throughputDatetime: String? = null,
    val wifiStandard: Int? = null,

    val contVer : String? = null,
    val authMethodType: EndpointAuthIdentifierID? = null,
    val mapVer : String? = null,
){

    fun toBundle() = Bundle().apply {
        putString("app_id", uuid)
        putString("app_name", "JFW2")
        // とりあえずString型(string)に変換
        if (latitude != null) {
            putString("location_lat", latitude.toString())
        }
        if (longitude != null) {
            putString("location_lng", longitude.toString())
        }
        putString("ssid", ssid)
        putString("bssid", hexaBSSID)
        putString("ipAddress", ipAddress)
        if (rssi != null) {
            putString("rssi", rssi.toString())
        }
        if (errorCode != null) {
            putString("errorCode", errorCode.toString())
        }
        if (dns1 != null) {
            putString("dns1", dns1.toString())
        }
        if (dns2 != null) {
            putString("dns2", dns2.toString())
        }
        if (linkSpeed != null) {
            putString("linkSpeed", linkSpeed.toString())
        }
        if (frequency != null) {
            putString("frequency", frequency.toString())
        }
        if (foreGround != null) {
            putString("foreground", foreGround.toString())
        }
        if (isScreenOn != null) {
            putString("screenOn", isScreenOn.toString())
        }
        if (failureURL != null) {
            putString("failureURL", failureURL.toString())
        }
        if (throughputBps != null) {
            putString("throughput_bps", throughputBps.toString())
        }
        if (throughputDatetime != null) {
            putString("throughput_datetime", throughputDatetime.toString())
        }
        if(wifiStandard != null) {
            putString("wifi_standard", wifiStandard.toString())
        }
        // Presence is tested on agreementDate but the written value comes from
        // agreementDateCompact, both read from the shared UserSettings object, so this key depends
        // on that state rather than on the event's own fields.
        if(UserSettings.agreementDate != null) {
            putString("agreement_date", UserSettings.agreementDateCompact)
        }
        // A version of "0.0.0" is treated like null, e.g. contVer "0.0.0" adds no cont_ver key
        // while "1.2.0" is added as is.
        if (contVer != null && contVer != "0.0.0" ) {
            putString("cont_ver", contVer)
        }
        if (authMethodType != null ) {
            // Only authMethodType.value, converted to a string, is sent.
            putString("auth_method_type", authMethodType.value.toString())
        }
        if (mapVer != null && mapVer != "0.0.0") {
            putString("map_ver", mapVer)
        }
    }
}
