/*
 * Holds the top-level reply of the send-limit check, turning a JSONObject into status, message and
 * nested data, or into null when parsing fails.
 */
package jp.valnerio.worker.api.contentsendlimit

import org.json.JSONObject
import app.util.LibraryUtil

/**
 * 送信上限チェック API
 * {
 *   "status": "ok",
 *   "message": "...",
 *   "data": {
 *     "send_limits": [ { "content_id": ..., "limit_exceeded": ... } ],
 *     "expires": ...
 *   }
 * }
 */
data class ResponseBody(
    val status:String,
    val message:String?,
    val data: ResponseData?
)
{
    companion object {
        /**
         * This returns null for null input or any exception. Because getJSONObject throws when
         * "data" is missing or is not an object, such a reply yields null as a whole, which the
         * worker reports as "response.body is null.".
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            json ?: return null
            return try {
                ResponseBody(
                    status = LibraryUtil.optString(json, "status"),
                    message = LibraryUtil.optString(json, "message"),
                    data = ResponseData.fromJson(json.getJSONObject("data")))
            }
            catch(e: Exception) {
                return null
            }
        }
    }
}
