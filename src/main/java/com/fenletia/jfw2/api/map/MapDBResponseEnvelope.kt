/*
 * Wraps a nullable payload of any type under the JSON key mapdb.
 */
package com.fenletia.jfw2.api.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapDBResponseEnvelope<T>(@Json(name = "mapdb") val result: T?)
