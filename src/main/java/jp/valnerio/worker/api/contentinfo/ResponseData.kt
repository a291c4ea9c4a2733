/*
 * Wraps the single optional content object of a content-info response. fromJson returns null for
 * null input or when reading throws, for example when "content" is not an object. A missing or
 * JSON-null "content" gives a ResponseData whose content is null.
 */
package jp.valnerio.worker.api.contentinfo

import jp.valnerio.worker.api.Content

import org.json.JSONObject

internal data class ResponseData(
    val content: Content?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            return if (json == null) {
                null
            } else {
                try {
                    var content: Content? = null
                    if (!json.isNull("content")) {
                        val contentJsonObject = json.getJSONObject("content")
                        content = Content.fromJson(contentJsonObject)
                    }
                    return ResponseData(
                        content = content
                    )
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }
}
