package beacondb

import android.content.ContentValues
import app.local.content.LocalTargetBeaconInfo

/** The TargetBeaconInfo row for a beacon (as app.util3.AppModule.toContentValues writes it). */
object BeaconMapper {
    fun toContentValues(info: LocalTargetBeaconInfo): ContentValues = ContentValues().apply {
        put("_id", info.id)
        put("wildcard_id", info.wildCardId)
        put("name", info.name)
        put("uuid", info.uuid)
        put("major", info.major)
        put("minor", info.minor)
        put("latitude", info.latitude)
        put("longitude", info.longitude)
        put("altitude", info.altitude)
        put("address", info.address)
        put("proximity", info.proximity)
        // last_detected is stored in seconds; null stays null.
        put("last_detected", info.lastDetected?.let { it.time / 1000 })
        put("priority", info.priority)
        put("target_beacon", info.targetBeacon)
        put("content_popup_ng", info.contentPopupNg)
        put("group_ids", info.groupIds)
        put("attributes_json", info.attributesJson)
        put("wildcard_detected", info.wildcardDetected)
        put("downloadgroup_beacon", info.downloadGroupBeacon)
        put("beaconlist_beacon", info.beaconlistBeacon)
    }
}
