/*
 * Models a session response in which code and status are required strings, while redirect and
 * connection are optional nested objects.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonClass

/**
 * Moshi looks up a matching adapter class for each annotated type. Property names double as JSON
 * keys, which is why the Params and Connection properties use snake_case.
 */
@JsonClass(generateAdapter = true)
data class CloudAPSessionJson(
    val code: String,
    val status: String,
    val redirect: Redirect?,
    val connection: Connection?
) {
    @JsonClass(generateAdapter = true)
    data class Redirect(
        val url: String,
        val method: String,
        val params: Params?
    ) {
        @JsonClass(generateAdapter = true)
        data class Params(
            val username: String?,
            val user: String?,
            val cmd: String?,
            val url: String?,
            val password: String?,
            val success_url: String?,
            val continue_url: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class Connection(
        val session_count_limit: Int,
        val session_count: Int,
        val session_timeout: Int,
        val continuous: Boolean?
    )
}
