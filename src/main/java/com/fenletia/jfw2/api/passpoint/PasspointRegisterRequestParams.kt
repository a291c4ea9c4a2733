package com.fenletia.jfw2.api.passpoint

import com.squareup.moshi.JsonClass

/**
 * Request parameters for the Passpoint register call.
 */
@JsonClass(generateAdapter = true)
data class PasspointRegisterRequestParams(
    val realm_id: Int,
    val realm_name: String,
    val username: String,
    val password: String
)
