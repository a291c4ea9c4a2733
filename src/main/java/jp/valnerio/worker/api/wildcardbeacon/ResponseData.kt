/*
 * Parses one beacon entry from a JSON object. Scalar fields are read by key through LibraryUtil.
 * The contents, usergroups and groups arrays are each turned into lists by their element types'
 * fromJson methods. Any exception during parsing makes the whole result null.
 */
package jp.valnerio.worker.api.wildcardbeacon

import app.util.LibraryUtil
import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.Group
import jp.valnerio.worker.api.Usergroup
import org.json.JSONObject

data class ResponseData(
    val beaconId: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val proximity: Int,
    val groupIds: String,
    val groups: List<Group>,
    val usergroups: List<Usergroup>,
    val contents: List<Content>,
    val attributesJson: String
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            if (json == null) return null
            return try {
                // An array key that is missing or JSON null leaves its list empty. Items whose
                // fromJson returns null are dropped, so a list can be shorter than its array. An
                // element that is not a JSON object throws and discards the whole entry.
                val contentsList = mutableListOf<Content>()
                if (!json.isNull("contents")) {
                    val contentsArray = json.getJSONArray("contents")
                    (0 until contentsArray.length()).map { contentsArray.getJSONObject(it) }.forEach { obj ->
                        Content.fromJson(obj)?.let { contentsList.add(it) }
                    }
                }

                val usergroupsList = mutableListOf<Usergroup>()
                if (!json.isNull("usergroups")) {
                    val usergroupsArray = json.getJSONArray("usergroups")
                    (0 until usergroupsArray.length()).map { usergroupsArray.getJSONObject(it) }.forEach { obj ->
                        Usergroup.fromJson(obj)?.let { usergroupsList.add(it) }
                    }
                }

                val groupsList = mutableListOf<Group>()
                if (!json.isNull("groups")) {
                    val groupsArray = json.getJSONArray("groups")
                    (0 until groupsArray.length()).map { groupsArray.getJSONObject(it) }.forEach { obj ->
                        Group.fromJson(obj)?.let { groupsList.add(it) }
                    }
                }

                // The JSON key "id" fills beaconId, and "attributes" is kept as a raw string in
                // attributesJson. How absent scalar keys are filled depends on LibraryUtil.
                ResponseData(
                    beaconId = LibraryUtil.optLong(json, "id"),
                    name = LibraryUtil.optString(json, "name"),
                    latitude = LibraryUtil.optDouble(json, "latitude"),
                    longitude = LibraryUtil.optDouble(json, "longitude"),
                    altitude = LibraryUtil.optDouble(json, "altitude"),
                    proximity = LibraryUtil.optInt(json, "proximity"),
                    groupIds = LibraryUtil.optString(json, "group_ids"),
                    groups = groupsList,
                    usergroups = usergroupsList,
                    contents = contentsList,
                    attributesJson = LibraryUtil.optString(json, "attributes")
                )
            } catch (e: Exception) {
                // Callers get null both for null input and for any parse error, so the two cases
                // cannot be told apart.
                null
            }
        }
    }
}
