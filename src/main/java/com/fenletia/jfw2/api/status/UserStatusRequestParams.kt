/*
 * Defines the JSON body of a user status request: the required uuid, login_id, password and
 * remote_address, plus ssid, bssid, application and api_version, whose defaults apply when they
 * are omitted.
 */
package com.fenletia.jfw2.api.status

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserStatusRequestParams(
    @Json(name = "ssid") val ssid: String? = null,
    @Json(name = "application") val application: String = "JFW2",
    @Json(name = "api_version") val apiVersion: String = "2.0",
    @Json(name = "bssid") val bssid: String? = null,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "login_id") val login_id: String,
    @Json(name = "password") val password: String,
    @Json(name = "remote_address") val remote_address: String

)
