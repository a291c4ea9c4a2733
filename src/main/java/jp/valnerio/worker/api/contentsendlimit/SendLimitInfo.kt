/*
 * Holds one content id and whether its send limit was exceeded, read from one send_limits entry
 * through LibraryUtil's optional getters.
 */
package jp.valnerio.worker.api.contentsendlimit

import org.json.JSONObject
import app.util.LibraryUtil

data class SendLimitInfo(
    val contentId: Long,
    val limitEexceeded:Boolean
){
    companion object {
        /**
         * This returns null for null input or any exception, and ResponseData then leaves that
         * entry out.
         */
        fun fromJson(json: JSONObject?): SendLimitInfo? {
            json ?: return null
            return try {
                SendLimitInfo(
                    contentId = LibraryUtil.optLong(json, "content_id"),
                    limitEexceeded = LibraryUtil.optBoolean(json, "limit_exceeded"))
            }
            catch(e: Exception) {
                return null
            }
        }
    }
}
