package app.local.mapping

import android.content.ContentValues
import app.local.content.CachedBeacon

/** The CachedBeacon row (columns of BeaconDatabaseHelper) for a cached detection. */
object ContentValuesMapper {
    fun toContentValues(b: CachedBeacon): ContentValues = ContentValues().apply {
        if (b.id != 0L) put("_id", b.id)
        put("uuid", b.uuid)
        put("major", b.major)
        put("minor", b.minor)
        put("address", b.address)
        put("last_detected", b.lastDetected)
        put("rssi", b.rssi)
        put("latitude", b.latitude)
        put("longitude", b.longitude)
        put("altitude", b.altitude)
        put("accuracy", b.accuracy)
        put("vertical_accuracy", b.verticalAccuracy)
        put("timelag", b.timelag)
        put("detected_distance", b.detectedDistance)
        put("beacon_id", b.beaconId)
        put("wildcard_beacon_id", b.wildcardBeaconId)
    }
}
