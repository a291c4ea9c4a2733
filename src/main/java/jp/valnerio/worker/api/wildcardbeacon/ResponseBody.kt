/*
 * Holds the server's top-level reply: a status, a message and an optional nested object parsed
 * into ResponseData.
 */
package jp.valnerio.worker.api.wildcardbeacon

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
                val status = LibraryUtil.optString(json, "status")
                val message = LibraryUtil.optString(json, "message")
                // A missing or JSON-null "data" key gives a null data field. A "data" value that
                // is not an object throws, which makes the whole body null.
                val data = ResponseData.fromJson(if (json.isNull("data")) null else json.getJSONObject("data"))
                ResponseBody(status, message, data)
            } catch (e: Exception) {
                null
            }
        }
    }
}
