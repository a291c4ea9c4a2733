/*
 * Holds a single URL string read from a dispatcher JSON reply.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudAPDispatcherJson(
    val url:String
)
