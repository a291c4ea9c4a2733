/*
 * Holds a poll reply's status and code strings, both required when parsed.
 */
package com.fenletia.jfw2.api.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HikariSTPollStartResponse(
    @Json(name = "status")
    var status: String,
    @Json(name = "code")
    var code: String
)
