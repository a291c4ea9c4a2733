package jp.valnerio.worker.api.contentinfo

import org.json.JSONObject

import app.util.LibraryUtil

internal data class ResponseBody(
    val status: String,
    val message: String?,
    val data: ResponseData?
) {
    companion object {
        /**
         * Returns null for a null input or when any read throws. A missing or non-object "data"
         * leaves data null, while status and message are still kept.
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            return if (json == null) {
                null
            } else {
                try {
                    ResponseBody(
                        status = LibraryUtil.optString(json, "status"),
                        message = LibraryUtil.optString(json, "message"),
                        data = json.optJSONObject("data")?.let { ResponseData.fromJson(it) }
                    )
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }
}
