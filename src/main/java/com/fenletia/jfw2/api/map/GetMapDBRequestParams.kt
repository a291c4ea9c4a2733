/*
 * Pairs a client version string with an integer lang, serialized by Moshi.
 */
package com.fenletia.jfw2.api.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMapDBRequestParams(val clientVersion: String, val lang: Int)
