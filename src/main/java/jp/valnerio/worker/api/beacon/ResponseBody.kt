package jp.valnerio.worker.api.beacon

import app.util.LibraryUtil
import org.json.JSONObject

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: ResponseData?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) return null
            return try {
                val status = LibraryUtil.optString(json,"status")
                val message =  LibraryUtil.optString(json,"message")
                // optJSONObject yields null when "data" is missing or is not an object, and
                // then only data is null, not the whole body.
                val data = json.optJSONObject("data")?.let { ResponseData.fromJson(it) }
                ResponseBody(status, message, data)
            } catch (e: Exception) {
                null
            }
        }
    }
}
