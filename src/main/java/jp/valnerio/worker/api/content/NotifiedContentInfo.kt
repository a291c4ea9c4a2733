/*
 * Maps one notified-content JSON object onto NotifiedContentInfo, reading each field through
 * LibraryUtil helpers under snake_case keys, several of them with an _android suffix. Null input,
 * or any exception while reading, returns null rather than a partly filled object.
 */
package jp.valnerio.worker.api.content

import app.util.LibraryUtil
import org.json.JSONObject

data class NotifiedContentInfo(
    val id: Long,
    val title: String,
    val contentMsg: String,
    val contentUrl: String,
    val contentRichUrl: String,
    val contentImageUrl: String,
    val contentThumbnailRect: String,
    val contentSendCategory: Int,
    val contentSendDatetime: String,
    val contentPopupInterval: Int,
    val userDeviceId: Long,
    val extra1: String,
    val extra2: String,
) {
    companion object {
        fun fromJson(json: JSONObject?): NotifiedContentInfo? {
            if (json == null) {
                return null
            }
            // Property names differ from the JSON keys: id comes from "content_id", userDeviceId
            // from "userdevice_id", and the URL, image and thumbnail fields from their _android
            // keys, so renaming a property does not change what is read.
            try {
                return NotifiedContentInfo(
                    id = LibraryUtil.optLong(json, "content_id"),
                    contentUrl = LibraryUtil.optString(json, "content_url_android"),
                    contentRichUrl = LibraryUtil.optString(json, "content_rich_url_android"),
                    contentImageUrl = LibraryUtil.optString(json, "content_img_url_android"),
                    title = LibraryUtil.optString(json, "content_title"),
                    contentMsg = LibraryUtil.optString(json, "content_msg"),
                    contentThumbnailRect = LibraryUtil.optString(json, "content_thumbnail_rect_android"),
                    contentSendCategory = LibraryUtil.optInt(json, "content_send_category"),
                    contentSendDatetime = LibraryUtil.optString(json, "content_send_datetime"),
                    contentPopupInterval = LibraryUtil.optInt(json, "content_popup_interval"),
                    userDeviceId = LibraryUtil.optLong(json, "userdevice_id"),
                    extra1 = LibraryUtil.optString(json, "extra1"),
                    extra2 = LibraryUtil.optString(json, "extra2")
                )
            } catch (e: Exception) {
                // Because Exception is caught broadly, one bad field discards the whole record.
                return null
            }
        }
    }
}
