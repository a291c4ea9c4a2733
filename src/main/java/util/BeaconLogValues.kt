package util

import android.content.ContentValues
import app.local.content.LocalBeaconLog

/** The BeaconLog row (columns of BeaconDatabaseHelper) for a log entry; the id is left to SQLite. */
internal fun LocalBeaconLog.createContentValues(): ContentValues = ContentValues().apply {
    put("log_kind", logKind)
    put("event_kind", eventKind)
    put("date_time", dateTime)
    put("beacon_id", beaconId)
    put("noticed", noticed)
    put("latitude", latitude)
    put("longitude", longitude)
    put("accuracy_horizontal", accuracyHorizontal)
    put("accuracy_vertical", accuracyVertical)
    put("timelag", timeLag)
    put("uuid", uuid)
    put("major", major)
    put("minor", minor)
    put("address", address)
    put("altitude", altitude)
    put("timezone", timezone)
    put("rssi", rssi)
    put("group_ids", groupIds)
    put("debug", debug)
    put("wildcard_beacon_id", wildcardBeaconId)
    put("detected_distance", detectedDistance)
}
