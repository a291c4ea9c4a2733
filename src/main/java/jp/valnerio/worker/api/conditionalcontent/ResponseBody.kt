/*
 * Parses a JSON response envelope into a status, an optional message and a nested ResponseData.
 * Any exception while parsing, including a missing or non-object "data" field, returns null
 * instead of a partial body.
 */
package jp.valnerio.worker.api.conditionalcontent

import app.util.LibraryUtil
import org.json.JSONObject

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: ResponseData?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) {
                return null
            }

            try {
                return ResponseBody(
                    status = LibraryUtil.optString(json, "status"),
                    message = LibraryUtil.optString(json, "message"),
                    data = json.getJSONObject("data").let { ResponseData.fromJson(it) }
                )
            } catch (e: Exception) {
                return null
            }
        }
    }
}
