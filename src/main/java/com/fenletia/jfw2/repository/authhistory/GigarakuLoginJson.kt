/*
 * Describes the JSON shape of a Gigaraku login reply for Moshi: three nested objects plus a keys
 * string. Every property is non-null and has no default. An adapter built from these classes
 * therefore rejects input where any field is missing or null.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GigarakuLoginJson(
    val reply: GigarakuReply,
    val check: GigarakuCheck,
    val params: GigarakuParams,
    val keys: String
) {
    @JsonClass(generateAdapter = true)
    data class GigarakuReply(
        @Json(name = "Session-Timeout") val sessionTimeout: Int
    )

    @JsonClass(generateAdapter = true)
    data class GigarakuCheck(
        @Json(name = "Cleartext-Password") val cleartextPassword: String
    )

    @JsonClass(generateAdapter = true)
    data class GigarakuParams(
        @Json(name = "login_url") val login_url: String,
        @Json(name = "continue_url") val continue_url: String,
        @Json(name = "ap_mac") val ap_mac: String,
        @Json(name = "ap_name") val ap_name: String,
        @Json(name = "ap_tags") val ap_tags: String,
        @Json(name = "client_ip") val client_ip: String,
        @Json(name = "client_mac") val client_mac: String,
        @Json(name = "remote_addr") val remote_addr: String,
        @Json(name = "id") val id: String,
        @Json(name = "service_id") val service_id: String,
        @Json(name = "max_connection_per_day") val max_connection_per_day: String,
        @Json(name = "session_timeout") val session_timeout: String,
        @Json(name = "service_name") val service_name: String,
        @Json(name = "service_path") val service_path: String
    )
}
