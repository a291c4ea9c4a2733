/*
 * Holds the reply to a Passpoint check: a required status, exposed through PasspointStatus, and an
 * optional message.
 */
package com.fenletia.jfw2.api.passpoint

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import passpoint3.PasspointStatus

@JsonClass(generateAdapter = true)
data class PasspointCheckResponseParams(
    @Json(name = "status") override val status: String,
    @Json(name = "message") val message: String?
) : PasspointStatus
