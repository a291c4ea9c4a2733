/*
 * Builds a content group from one JSON object. The beacon and geofence lists are optional and
 * default to empty, while the id, name, type and four string fields are required. A missing
 * required field or a malformed value makes fromJson return null for the whole group instead of
 * throwing.
 */
package jp.valnerio.worker.api.downloadgroups

import app.util.LibraryUtil
import org.json.JSONObject

/**
 * コンテントグループ
 */
data class DownloadGroup(
        val groupId : Long,                         //グループID
        val name : String,                          //グループ名称
        val groupType : Int,                        //グループタイプ
        val extraInfo : String,                     //付加情報
        val contentIds : String,                    //コンテントID
        val conditionalContentIds : String,         //条件付きコンテントID
        val usergroupIds : String,                  //ユーザグループID
        val beacons : List<String>,                 //対象のビーコン情報
        val geofences : List<String>) {             //対象のジオフェンス情報

    companion object {
        fun fromJson(json: JSONObject?): DownloadGroup? {
            // データがnullの場合は早期リターン
            if (json == null) {
                return null
            }

            return try {
                var beacons = mutableListOf<String>()
                // isNull is true both for an absent key and for JSON null, so either case leaves
                // the list empty; for example {"beacons":["a","b"]} gives beacons [a, b] and
                // geofences [].
                if (!json.isNull("beacons") ) {
                    var jsonBeacons = json.getJSONArray("beacons")
                    for(i in 0 until jsonBeacons.length() ) {
                        val beacon = jsonBeacons.getString(i)
                        beacons.add(beacon)
                    }
                }
                var geofences = mutableListOf<String>()
                if (!json.isNull("geofences") ) {
                    var jsonGeofences = json.getJSONArray("geofences")
                    for(i in 0 until jsonGeofences.length() ) {
                        val geofence = jsonGeofences.getString(i)
                        geofences.add(geofence)
                    }
                }

                // Each !! throws if LibraryUtil returns null for its key, and the catch below
                // turns that into a null group.
                val groupId = LibraryUtil.optLong(json,"group_id")!!
                val name = LibraryUtil.optString(json,"name")!!
                val groupType = LibraryUtil.optInt(json,"group_type")!!
                val extraInfo = LibraryUtil.optString(json,"extra_info")!!
                val contentIds = LibraryUtil.optString(json,"content_ids")!!
                val conditionalContentIds = LibraryUtil.optString(json,"conditional_content_ids")!!
                val usergroupIds = LibraryUtil.optString(json,"usergroup_ids")!!

                DownloadGroup(groupId, name, groupType,
                        extraInfo, contentIds, conditionalContentIds, usergroupIds, beacons, geofences)
            } catch (e: Exception) {
                null
            }
        }
    }
}
