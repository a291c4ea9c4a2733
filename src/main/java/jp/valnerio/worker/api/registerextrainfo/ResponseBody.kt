/*
 * Reads the server reply for registering extras into a status and a message, giving null when the
 * object is missing.
 */
package jp.valnerio.worker.api.registerextrainfo

import org.json.JSONObject
import app.util.LibraryUtil

internal data class ResponseBody(
    val status: String,
    val message: String?,
    val data: String?,
) {
    companion object {
        /**
         * A null result here makes RegisterExtraInfoWorker report EMPTY_RESPONSE; data is always
         * set to the empty string.
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            json?.let {
                try {
                    val status = LibraryUtil.optString(it, "status")
                    val message = LibraryUtil.optString(it, "message")
                    val data = ""
                    return ResponseBody(status, message, data)
                } catch (e: Exception) {
                    // a response that cannot be read is treated as no response
                }
            }
            return null
        }
    }
}
