/*
 * Parses the "data" object of the download-groups response into lists of groups, user groups and
 * contents, plus an expiry that the worker compares against seconds. Each list is optional, and a
 * missing or null key gives an empty list. Elements whose own fromJson returns null are dropped.
 * Any exception makes the whole result null, such as a value that is not an array or an element
 * that is not an object.
 */
package jp.valnerio.worker.api.downloadgroups

import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.Usergroup

import org.json.JSONObject

import app.util.LibraryUtil

data class ResponseData (
    val groups: List<DownloadGroup>,
    val usergroups: List<Usergroup>,
    val contents: List<Content>,
    val expires: Long,
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            json ?: return null
            return try {
                val contents = mutableListOf<Content>()
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // case leaves the list empty.
                if (false == json.isNull("contents")) {
                    val jsonContentList = json.getJSONArray("contents")
                    val elements = (0 until jsonContentList.length()).map { jsonContentList.getJSONObject(it) }
                    for (e in elements) {
                        Content.fromJson(e)?.also { item -> contents += item }
                    }
                }
                val usergroups = mutableListOf<Usergroup>()
                if (false == json.isNull("usergroups")) {
                    val jsonUsergroupList = json.getJSONArray("usergroups")
                    val elements = (0 until jsonUsergroupList.length()).map { jsonUsergroupList.getJSONObject(it) }
                    for (e in elements) {
                        Usergroup.fromJson(e)?.also { item -> usergroups += item }
                    }
                }
                val groups = mutableListOf<DownloadGroup>()
                if (false == json.isNull("groups")) {
                    val jsonGroupList = json.getJSONArray("groups")
                    val elements = (0 until jsonGroupList.length()).map { jsonGroupList.getJSONObject(it) }
                    for (e in elements) {
                        DownloadGroup.fromJson(e)?.also { item -> groups += item }
                    }
                }
                ResponseData(
                    groups = groups,
                    contents = contents,
                    usergroups = usergroups,
                    expires = LibraryUtil.optLong(json, "expires")
                )
            } catch (e: Exception) {
                // One malformed element in any list discards all three lists and the expiry, not
                // just that list.
                null
            }
        }
    }
}
