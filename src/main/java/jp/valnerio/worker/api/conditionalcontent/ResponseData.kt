/*
 * Parses the "data" object of a response into a condition flag, an expiry number and optional
 * Content, and returns null on any parse exception.
 */
package jp.valnerio.worker.api.conditionalcontent

import app.util.LibraryUtil
import jp.valnerio.worker.api.Content
import org.json.JSONObject

data class ResponseData(
    val conditionSatisfied: Boolean,
    val expires: Long,
    val content: Content?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            if (json == null) {
                return null
            }

            try {
                return ResponseData(
                    conditionSatisfied = LibraryUtil.optBoolean(json, "condition_satisfied"),
                    expires = LibraryUtil.optLong(json, "expires"),
                    content = if (json.isNull("content")) {
                        null
                    } else {
                        json.getJSONObject("content")?.let { Content.fromJson(it) }
                    }
                )
            } catch (e: Exception) {
                return null
            }
        }
    }
}
