/*
 * Builds an immutable Content record from a JSON object. fromJson first reads the optional
 * content_settings array and converts each element through ContentSetting.fromJson. It then reads
 * every scalar field through LibraryUtil helpers and passes them positionally to the constructor.
 * Any exception raised while parsing makes the whole result null rather than a partly filled
 * object.
 */
package jp.valnerio.worker.api

import app.util.LibraryUtil
import org.json.JSONObject

/**
 * Property order must match the positional argument list in fromJson. contentSettings is nullable,
 * but fromJson always supplies a list, which is empty when the key is missing.
 */
data class Content(
    val contentId: Long,
    val contentTitle: String,
    val contentMsg: String,
    val contentUrlAndroid: String,
    val contentUrlIos: String,
    val contentRichUrlAndroid: String,
    val contentRichUrlIos: String,
    val contentImgUrlAndroid: String,
    val contentImgUrlIos: String,
    val contentMovieUrlIos: String,
    val contentAudioUrlIos: String,
    val contentThumbnailRectAndroid: String,
    val contentThumbnailRectIos: String,
    val contentPopupInterval: Int?,
    val contentPopupEvent: Int,
    val contentBatteryThreshold: Float,
    val contentPubFrom: String,
    val contentPubTo: String,
    val contentDisabled: Int,
    val contentSettings: List<ContentSetting>?

    ) {

    companion object {

        /**
         * JsonデータからContentを生成する
         *
         * @param json JSONObject
         * @return Content | null
         */
        fun fromJson(json: JSONObject?): Content? {
            // A null input yields null before any helper is called.
            if (json == null) return null
            try {
                val contentSettings: MutableList<ContentSetting> = ArrayList()
                // isNull is true both when the key is absent and when it holds JSON null, so
                // either case leaves the settings list empty instead of throwing.
                if (!json.isNull("content_settings")) {
                    val array = json.getJSONArray("content_settings")
                    // getJSONObject throws when an element is not an object, and the outer catch
                    // turns that into a null Content. An element that ContentSetting.fromJson
                    // returns null for is only skipped below.
                    val objects = (0 until array.length()).map { array.getJSONObject(it) }
                    for (obj in objects) {
                        val setting = ContentSetting.fromJson(obj)
                        if (setting != null) {
                            contentSettings.add(setting)
                        }
                    }
                }
                val contentId = LibraryUtil.optLong(json, "content_id")
                val contentTitle = LibraryUtil.optString(json, "content_title")
                val contentMsg = LibraryUtil.optString(json, "content_msg")
                val contentUrlAndroid =
                    LibraryUtil.optString(json, "content_url_android")
                val contentUrlIos =
                    LibraryUtil.optString(json, "content_url_ios")
                val contentRichUrlAndroid =
                    LibraryUtil.optString(json, "content_rich_url_android")
                val contentRichUrlIos =
                    LibraryUtil.optString(json, "content_rich_url_ios")
                val contentImgUrlAndroid: String =
                    LibraryUtil.optString(json, "content_img_url_android")
                val contentImgUrlIos: String =
                    LibraryUtil.optString(json, "content_img_url_ios")
                val contentMovieUrlIos: String =
                    LibraryUtil.optString(json, "content_movie_url_ios")
                val contentAudioUrlIos: String =
                    LibraryUtil.optString(json, "content_audio_url_ios")
                val contentThumbnailRectAndroid: String =
                    LibraryUtil.optString(json, "content_thumbnail_rect_android")
                val contentThumbnailRectIos: String =
                    LibraryUtil.optString(json, "content_thumbnail_rect_ios")
                val contentPopupInterval =
                    LibraryUtil.optInt(json, "content_popup_interval")
                val contentPopupEvent =
                    LibraryUtil.optInt(json, "content_popup_event")
                // The key is battery_threshold, not content_battery_threshold. The double is
                // narrowed to Float, so precision beyond Float is lost.
                val contentBatteryThreshold: Float =
                    LibraryUtil.optDouble(json, "battery_threshold").toFloat()
                val contentPubFrom =
                    LibraryUtil.optString(json, "content_pub_from")
                val contentPubTo =
                    LibraryUtil.optString(json, "content_pub_to")
                // Reads the key disabled, without the content_ prefix that most other fields use.
                val contentDisabled =
                    LibraryUtil.optInt(json, "disabled")
                return Content(
                    contentId, contentTitle, contentMsg, contentUrlAndroid, contentUrlIos,
                    contentRichUrlAndroid, contentRichUrlIos, contentImgUrlAndroid, contentImgUrlIos,
                    contentMovieUrlIos, contentAudioUrlIos,
                    contentThumbnailRectAndroid, contentThumbnailRectIos, contentPopupInterval,
                    contentPopupEvent, contentBatteryThreshold, contentPubFrom,
                    contentPubTo, contentDisabled, contentSettings
                )

            } catch (e: Exception) {
                // Swallows the exception, so callers cannot tell a malformed payload from a null
                // input.
                return null
            }
        }
    }
}
