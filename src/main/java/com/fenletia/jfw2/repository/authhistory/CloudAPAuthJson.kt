/*
 * Holds the parsed auth reply: an integer code and a token string.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudAPAuthJson (

    val code:Int,
    val authentication_token:String

)
