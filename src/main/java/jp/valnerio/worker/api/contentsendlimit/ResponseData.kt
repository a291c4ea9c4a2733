/*
 * Holds the data part of the reply, turning its send_limits array into SendLimitInfo entries along
 * with the expires value.
 */
package jp.valnerio.worker.api.contentsendlimit

import org.json.JSONObject
import app.util.LibraryUtil

data class ResponseData(
    val sendLimits: List<SendLimitInfo>?,
    val expires: Long)
{
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            json ?: return null
            return try {
                val sendLimitList = ArrayList<SendLimitInfo>()
                // A missing or null send_limits gives an empty list rather than null, so callers
                // still get an expires value.
                if(!json.isNull("send_limits"))
                {
                    val jsonArray = json.getJSONArray("send_limits")
                    // getJSONObject throws on any element that is not an object, which makes the
                    // whole ResponseData null through the catch below.
                    for(data in (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) })
                    {
                        val sendLimit = SendLimitInfo.fromJson(data)
                        // Entries whose own parsing returned null are skipped, so one bad entry
                        // does not discard the rest.
                        if(sendLimit != null)
                        {
                            sendLimitList.add(sendLimit)
                        }
                    }
                }
                ResponseData(
                    sendLimits = sendLimitList,
                    expires = LibraryUtil.optLong(json, "expires"))
            }
            catch(e: Exception) {
                return null
            }
        }
    }
}
