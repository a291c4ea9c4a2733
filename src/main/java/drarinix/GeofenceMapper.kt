package drarinix

import android.content.ContentValues
import app.local.content.GeofenceInfo

/** The GeofenceInfo row for a geofence (as FieldArithmetic's GeofenceInfo.toContentValues writes it). */
object GeofenceMapper {
    fun toContentValues(g: GeofenceInfo): ContentValues = ContentValues().apply {
        put("_id", g.localId)
        put("name", g.name)
        put("latitude", g.latitude)
        put("longitude", g.longitude)
        put("altitude", g.altitude)
        put("address", g.radius)
        put("proximity", g.notifiedEnter)
        put("last_detected", g.notifiedExit)
        put("priority", g.firstEnterTime)
        put("target_beacon", g.firstExitTime)
        put("last_exit_time", g.lastExitTime)
        put("group_ids", g.groupIds)
        put("downloadgroup_geofence", if (g.downloadGroupGeofence) 1 else 0)
        put("beaconlist_geofence", if (g.beaconlistGeofence) 1 else 0)
    }
}
