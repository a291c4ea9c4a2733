/*
 * Holds the registration request body, which Moshi writes under the snake_case names given in
 * @Json. application and apiVersion default to "JFW2" and "2.0", and ssid and bssid may be null.
 */
package com.fenletia.jfw2.api.registration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import registration.UserRegistrationAttributes

@JsonClass(generateAdapter = true)
data class UserRegistrationRequestParams(
		@Json(name = "ssid") val ssid: String?,
		@Json(name = "application") val application: String = "JFW2",
		@Json(name = "api_version") val apiVersion: String = "2.0",
		@Json(name = "email") val email: String,
		@Json(name = "bssid") val bssid: String?,
		@Json(name = "attributes") val attributes: UserRegistrationAttributes)
