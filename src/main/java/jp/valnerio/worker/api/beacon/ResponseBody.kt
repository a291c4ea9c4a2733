package jp.valnerio.worker.api.beacon

import app.util.LibraryUtil
import org.json.JSONObject

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: ResponseData?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) return null
            return try {
                val status = LibraryUtil.optString(json,"status")
                val message =  LibraryUtil.optString(json,"message")
                // getJSONObject throws when "data" is missing or is not an object, and the catch
                // then turns the whole body into null, not just data.
                val data = ResponseData.fromJson(json.getJSONObject("data"))
                ResponseBody(status, message, data)
            } catch (e: Exception) {
                null
            }
        }
    }
}
