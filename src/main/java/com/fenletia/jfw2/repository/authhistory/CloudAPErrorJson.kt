/*
 * Models an error reply: a required code and message, plus an optional nested response with an
 * optional status and body.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonClass

/**
 * The properties are var, so callers can change them after parsing.
 */
@JsonClass(generateAdapter = true)
data class CloudAPErrorJson(
    var code: String,
    var message: String,
    var response: Response?
) {
    @JsonClass(generateAdapter = true)
    data class Response(
        val statusCode:String?,
        val body:Body?
    ){
        @JsonClass(generateAdapter = true)
        data class Body(
            val status:String?,
            val error:String?
        )
    }
}
