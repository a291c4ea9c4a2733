/*
 * Turns a JSON reply from the log API into a ResponseBody holding its status and message.
 */
package jp.valnerio.worker.api.log

import org.json.JSONObject
import app.util.LibraryUtil

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: String?,
) {
    companion object {
        /**
         * A null object returns null at once; otherwise status and message are read through
         * LibraryUtil.optString, and data is always the empty string.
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
