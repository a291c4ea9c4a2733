/*
 * Converts one JSON object into a ContentSetting holding popup scheduling values. It returns null
 * when the input is null or when any helper call throws.
 */
package jp.valnerio.worker.api

import app.util.LibraryUtil
import org.json.JSONObject

data class ContentSetting(
    val contentSendSettingId: Long,
    val popupDay: String,
    val popupStartTime: String,
    val popupEndTime: String,
    val isNopopNatlholiday: Int,
    val nopopDate: String)
{

    companion object {

        fun fromJson(json: JSONObject?): ContentSetting? {
            if (json == null ) return null

            try {
                // The key is contentsendsetting_id, with no underscore between content and send.
                val contentSendSettingId = LibraryUtil.optLong(json, "contentsendsetting_id")
                val popupDay = LibraryUtil.optString(json, "popup_day")
                val popupStartTime = LibraryUtil.optString(json, "popup_start_time")
                val popupEndTime = LibraryUtil.optString(json, "popup_end_time")
                val isNopopNatlholiday=  LibraryUtil.optInt(json, "is_nopop_natlholiday")
                val nopopDate = LibraryUtil.optString(json, "nopop_date")
                val setting = ContentSetting(contentSendSettingId, popupDay, popupStartTime, popupEndTime, isNopopNatlholiday, nopopDate)
                return setting

            } catch (e: Exception) {
            }
            // Reached only after the empty catch swallows an exception, so a failure in any single
            // field discards the whole setting.
            return null
        }
    }
}
