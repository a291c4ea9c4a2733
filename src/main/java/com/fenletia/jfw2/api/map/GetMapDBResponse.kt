/*
 * Holds a boolean isUpdate, a required latestVersion string and a nullable downloadUrl, all mapped
 * by Moshi.
 */
package com.fenletia.jfw2.api.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMapDBResponse(
    @Json(name = "isUpdate") val isUpdate: Boolean,
    @Json(name = "latestVersion") val latestVersion: String,
    @Json(name = "downloadUrl") val downloadUrl: String?)
