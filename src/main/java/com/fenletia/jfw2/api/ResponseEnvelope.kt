/*
 * Moshi-mapped response wrapper: a status, a generic result payload, and a nullable error string.
 */
package com.fenletia.jfw2.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseEnvelope<T>(
    @Json(name = "status") val status: String,
    @Json(name = "result") val result: T,
    @Json(name = "error") val error: String?
)
