/*
 * Turns the data object of a server response into one ResponseData, made of several typed lists
 * and a few scalar settings. Each array is parsed element by element through its type's own
 * fromJson, and entries for which that returns null are left out. A missing or null array gives an
 * empty list. Any exception inside the try discards the whole object, and ResponseBody then keeps
 * its status and message with data set to null.
 */
package jp.valnerio.worker.api.beacon

import app.util.LibraryUtil
import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.Group
import jp.valnerio.worker.api.Usergroup
import org.json.JSONObject

/**
 * The lists are mutable because fromJson creates them empty and adds parsed entries to them before
 * passing them to the constructor.
 */
data class ResponseData(
    val range: Int,
    val interval: Int,
    val locationDistanceThreshold: Double,
    val maskBeaconId: Int,
    val maskRssi: Int,
    val attributeParams: String,
    val holiday: MutableList<String>,
    val regions: MutableList<Region>,
    val beacons: MutableList<Beacon>,
    val geofences: MutableList<Geofence>,
    val groups: MutableList<Group>,
    val usergroups: MutableList<Usergroup>,
    val contents: MutableList<Content>
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            if (json == null) return null
            return try {
                val regions = mutableListOf<Region>()
                // isNull is true both for a missing key and for a JSON null, and either case
                // leaves the list empty. Any other non-array value makes getJSONArray throw, and
                // the catch then returns null for the whole object.
                if (!json.isNull("regions")) {
                    // map fetches every element before forEach runs. A single non-object element
                    // fails the whole parse instead of being skipped: for example, regions [ {…},
                    // 5 ] throws at getJSONObject(1).
                    val regionArray = json.getJSONArray("regions")
                    (0 until regionArray.length()).map { regionArray.getJSONObject(it) }
                        .forEach {
                            // A null from Region.fromJson skips only that entry, so the list can
                            // be shorter than the array while keeping the array's order.
                            val region = Region.fromJson(it)
                            if(region != null){
                                regions.add(region)
                            }
                        }
                }

                // Beacons, geofences, contents, usergroups and groups follow the same pattern:
                // missing or null gives an empty list, null items are dropped, and a malformed
                // array aborts the parse.
                val beacons = mutableListOf<Beacon>()
                if (!json.isNull("beacons")) {
                    val beaconArray = json.getJSONArray("beacons")
                    (0 until beaconArray.length()).map { beaconArray.getJSONObject(it) }
                        .forEach {
                            val beacon = Beacon.fromJson(it)
                            if(beacon != null){
                                beacons.add(beacon)
                            }
                        }
                }

                val geofences = mutableListOf<Geofence>()
                if (!json.isNull("geofences")){
                    val geofenceArray = json.getJSONArray("geofences")
                    (0 until geofenceArray.length()).map { geofenceArray.getJSONObject(it) }
                        .forEach{
                            val geofence = Geofence.fromJson(it)
                            if(geofence != null){
                                geofences.add(geofence)
                            }
                        }
                }

                val contents = mutableListOf<Content>()
                if (!json.isNull("contents")){
                    val contentArray = json.getJSONArray("contents")
                    (0 until contentArray.length()).map { contentArray.getJSONObject(it) }
                        .forEach{
                            val content = Content.fromJson(it)
                            if(content != null){
                                contents.add(content)
                            }
                        }
                }

                val usergroups = mutableListOf<Usergroup>()
                if (!json.isNull("usergroups")) {
                    val usergroupArray = json.getJSONArray("usergroups")
                    (0 until usergroupArray.length()).map { usergroupArray.getJSONObject(it) }
                        .forEach {
                            val usergroup = Usergroup.fromJson(it)
                            if(usergroup != null){
                                usergroups.add(usergroup)
                            }
                        }
                }

                val groups = mutableListOf<Group>()
                if (!json.isNull("groups")) {
                    val groupArray = json.getJSONArray("groups")
                    (0 until groupArray.length()).map { groupArray.getJSONObject(it) }
                        .forEach {
                            val group = Group.fromJson(it)
                            if(group != null){
                                groups.add(group)
                            }
                        }
                }

                // Holiday entries are kept as raw strings with no per-item null filtering. A
                // failing getString ends the whole parse.
                val holiday = mutableListOf<String>()
                if (!json.isNull("holiday")) {
                    val holidayArray = json.getJSONArray("holiday")
                    (0 until holidayArray.length()).map { holidayArray.getString(it) }.forEach { data->
                        holiday.add(data)
                    }
                }

                // The scalar settings are read after the arrays. Every exception in the try yields
                // null anyway, so moving these reads earlier would not change any result.
                val range = LibraryUtil.optInt(json,"range")
                val interval = LibraryUtil.optInt(json,"interval")
                val distanceTh = LibraryUtil.optDouble(json,"location_distance_threshold")
                val masBid = LibraryUtil.optInt(json,"mask_beacon_id")
                val maskRssi = LibraryUtil.optInt(json,"mask_rssi")
                val attributeParams = LibraryUtil.optString(json,"attribute_params")

                // The arguments are matched by position, not by name. distanceTh fills
                // locationDistanceThreshold and masBid fills maskBeaconId. A new field must be
                // inserted at the same position here as in the constructor.
                ResponseData(range, interval, distanceTh, masBid, maskRssi,  attributeParams,holiday, regions, beacons, geofences, groups, usergroups, contents)
            } catch (e: Exception) {
                // No partial ResponseData is returned. Any failure, whether in an array or in a
                // scalar read, gives null.
                null
            }
        }
    }
}
