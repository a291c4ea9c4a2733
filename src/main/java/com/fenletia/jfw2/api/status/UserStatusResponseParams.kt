/*
 * Holds the status string returned for a user status request.
 */
package com.fenletia.jfw2.api.status

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStatusResponseParams(
    @Json(name = "status") val userStatus: String
)
