/*
 * Parses the data section of a paged list response: paging fields, from and to strings, a send
 * category and a list of notified contents. fromJson builds the content list before reading the
 * scalar fields, and any exception in either step makes the whole result null instead of a partial
 * object.
 */
package jp.valnerio.worker.api.content

import org.json.JSONObject

import app.util.LibraryUtil

internal data class ResponseData(
    val hasNext: Boolean,
    val page: Int,
    val pageSize: Int,
    val from: String,
    val to: String,
    val sendCategory: Int,
    val contents: List<NotifiedContentInfo>
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            return if (json == null) {
                null
            } else {
                try {
                    val contents = mutableListOf<NotifiedContentInfo>()
                    // isNull is true for a missing key and for JSON null, so both leave contents
                    // empty; a non-array value makes getJSONArray throw, so the result is null.
                    if (!json.isNull("contents")) {
                        val contentsJsonArray = json.getJSONArray("contents")
                        // Collect all JSON objects first, then parse the valid ones
                        (0 until contentsJsonArray.length())
                            .map { contentsJsonArray.getJSONObject(it) }
                            .forEach { contentJson ->
                                NotifiedContentInfo.fromJson(contentJson)?.let {
                                    // Entries that NotifiedContentInfo rejects are skipped and the
                                    // rest keep their order: three objects with the second
                                    // rejected give two entries.
                                    contents.add(it)
                                }
                            }
                    }
                    return ResponseData(
                        hasNext = LibraryUtil.optBoolean(json, "has_next"),
                        page = LibraryUtil.optInt(json, "page"),
                        pageSize = LibraryUtil.optInt(json, "page_size"),
                        from = LibraryUtil.optString(json, "from"),
                        to = LibraryUtil.optString(json, "to"),
                        sendCategory = LibraryUtil.optInt(json, "send_category"),
                        contents = contents
                    )
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }
}
