package com.fenletia.jfw2.api.passpoint

import com.squareup.moshi.JsonClass

/**
 * Request parameters for the Passpoint check call.
 */
@JsonClass(generateAdapter = true)
data class PasspointCheckRequestParams(
    val realm_id: Int,
    val realm_name: String,
    val username: String,
    val password: String
)
