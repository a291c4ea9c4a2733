/*
 * Holds the three integers a connection-start response must carry; each key is required, since no
 * field is nullable or has a default.
 */
package com.fenletia.jfw2.api.connection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionStartResponse(

    @Json(name = "max_connection_per_day")
    val maxConnectionPerDay: Int,

    @Json(name = "connection_in_day")
    val connectionInDay: Int,

    @Json(name = "session_timeout")
    val sessionTimeout: Int

)
