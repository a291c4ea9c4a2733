/*
 * Parses the server's JSON reply into a status and a message, and yields null when it cannot.
 */
package jp.valnerio.worker.api.devicetoken

import app.util.LibraryUtil
import org.json.JSONObject

data class ResponseBody(val status: String, val message: String, val data: String) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) {
                return null
            }
            return try {
                // If either optString returns null, !! throws and the catch turns that into a null
                // result; data is always empty.
                val status = LibraryUtil.optString(json, "status")!!
                val message = LibraryUtil.optString(json, "message")!!

                ResponseBody(status, message, "")
            } catch (e: Exception) {
                null
            }
        }
    }
}
