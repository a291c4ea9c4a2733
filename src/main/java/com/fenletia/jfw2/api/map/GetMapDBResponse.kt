package com.fenletia.jfw2.api.map

import json.Json
import json.JsonClass

/**
 * Only downloadUrl may be null or absent; the other two are required.
 */
@JsonClass(generateAdapter = true)
data class GetMapDBResponse(
    @Json(name = "isUpdate") val isUpdate: Boolean,
    @Json(name = "latestVersion") val latestVersion: String,
    @Json(name = "downloadUrl") val downloadUrl: String?)
