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
         * A missing or non-object "data" makes the whole body null, so its status and message are
         * lost too.
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            json ?: return null
            return try {
                ResponseBody(
                    LibraryUtil.optString(json, "status"),
                    LibraryUtil.optString(json, "message"),
                    data = ResponseData.fromJson(json.getJSONObject("data"))
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
