package jp.valnerio.worker.api.downloadgroups

import org.json.JSONObject

import app.util.LibraryUtil

data class ResponseBody (
    val status: String,
    val message: String?,
    val data: ResponseData?,
) {
    companion object {
        /**
         * A missing or non-object "data" leaves data null, while status and message are still
         * kept.
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            json ?: return null
            return try {
                ResponseBody(
                    LibraryUtil.optString(json, "status"),
                    LibraryUtil.optString(json, "message"),
                    data = json.optJSONObject("data")?.let { ResponseData.fromJson(it) }
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
