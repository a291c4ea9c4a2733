/*
 * Builds a Geofence from a JSON object, reading each snake_case key into the matching property
 * through the LibraryUtil helpers. A null object yields null, and so does any exception raised
 * while reading the fields. The result is either a complete Geofence or nothing, never a partly
 * filled one.
 */
package jp.valnerio.worker.api.beacon

import app.util.LibraryUtil
import org.json.JSONObject

data class Geofence(
    val geofenceId: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val radius: Double,
    val groups: String
) {
    companion object {
        fun fromJson(json: JSONObject?): Geofence? {
            if (json == null) return null
            return try {
                val geofenceId = LibraryUtil.optLong(json,"geofence_id")
                val name = LibraryUtil.optString(json,"name")
                val latitude = LibraryUtil.optDouble(json,"latitude")
                val longitude = LibraryUtil.optDouble(json,"longitude")
                val altitude = LibraryUtil.optDouble(json,"altitude")
                val radius = LibraryUtil.optDouble(json,"radius")
                val groups = LibraryUtil.optString(json,"groups")
                Geofence(geofenceId, name, latitude, longitude, altitude, radius, groups)
            } catch (e: Exception) {
                null
            }
        }
    }
}
