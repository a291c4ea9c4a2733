/*
 * Holds four strings from an endpoint JSON reply, all required when read.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudAPEndpointJson(
    val token:String,
    val authentication:String,
    val authorization:String,
    val dispatcher:String
)
