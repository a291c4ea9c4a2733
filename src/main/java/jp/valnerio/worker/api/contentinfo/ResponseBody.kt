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
         * Returns null for a null input or when any read throws. getJSONObject throws if "data" is
         * absent, so that gives null.
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            return if (json == null) {
                null
            } else {
                try {
                    ResponseBody(
                        status = LibraryUtil.optString(json, "status"),
                        message = LibraryUtil.optString(json, "message"),
                        data = ResponseData.fromJson(json.getJSONObject("data"))
                    )
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }
}
