/*
 * Writes detected-beacon records into the UnqueriedBeacon table and deletes them again, using one
 * lazily created SelvoRio. Both writes go through databaseHelper.executeTransaction. fromCursor
 * turns a row of that table back into a LocalUnqueriedBeacon, but this class runs no query of its
 * own, so the caller must supply a cursor that is already positioned on a row.
 */
package app.beacon.storage

import android.content.ContentValues
import android.database.Cursor
import app.selvorio.BeaconDatabaseAccess
import app.local.content.LocalUnqueriedBeacon
import app.utils.logE

class SelvoRio {

    private val databaseHelper = BeaconDatabaseAccess.getInstance()
    /**
     * Exposes the same BeaconDatabaseAccess object that the writes below use, without a setter.
     */
    val database: BeaconDatabaseAccess get() = databaseHelper

    companion object {
        private var instance: SelvoRio? = null
        @JvmStatic
        fun getInstance(): SelvoRio {
            // Checked again under the lock so that racing callers leave only one SelvoRio
            // assigned.
            return instance ?: synchronized(this) {
                instance ?: SelvoRio().also { instance = it }
            }
        }

        /**
         * Column names match the keys written by insertUnqueriedBeacon, plus _id, which that
         * insert never writes; a missing column makes getColumnIndexOrThrow throw.
         */
        fun fromCursor(cursor: Cursor): LocalUnqueriedBeacon {
            return LocalUnqueriedBeacon(
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid")),
                major = cursor.getInt(cursor.getColumnIndexOrThrow("major")),
                minor = cursor.getInt(cursor.getColumnIndexOrThrow("minor")),
                address = cursor.getString(cursor.getColumnIndexOrThrow("address")),
                firstDetected = cursor.getLong(cursor.getColumnIndexOrThrow("first_detected")),
                lastDetected = cursor.getLong(cursor.getColumnIndexOrThrow("last_detected")),
                wildcardBeaconId = cursor.getLong(cursor.getColumnIndexOrThrow("wildcard_beacon_id")),
                latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude")),
                accuracyHorizontal = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_horizontal")),
                accuracyVertical = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_vertical")),
                timeLag = cursor.getLong(cursor.getColumnIndexOrThrow("timelag")),
                rssi = cursor.getInt(cursor.getColumnIndexOrThrow("rssi")),
                power = cursor.getInt(cursor.getColumnIndexOrThrow("power"))
            )
        }

    }

    fun insertUnqueriedBeacon(beacon: LocalUnqueriedBeacon) {
        // beacon.id is not written, and insertOrThrow throws instead of returning -1 when the
        // insert fails.
        databaseHelper.executeTransaction { db ->
            db.insertOrThrow("UnqueriedBeacon", null, ContentValues().apply {
                put("uuid", beacon.uuid)
                put("major", beacon.major)
                put("minor", beacon.minor)
                put("address", beacon.address)
                put("first_detected", beacon.firstDetected)
                put("last_detected", beacon.lastDetected)
                put("wildcard_beacon_id", beacon.wildcardBeaconId)
                put("latitude", beacon.latitude)
                put("longitude", beacon.longitude)
                put("altitude", beacon.altitude)
                put("accuracy_horizontal", beacon.accuracyHorizontal)
                put("accuracy_vertical", beacon.accuracyVertical)
                put("timelag", beacon.timeLag)
                put("rssi", beacon.rssi)
                put("power", beacon.power)
            })
        }
    }

    fun deleteBeacon(major: Int, minor: Int, uuid: String, address: String) {
        // A row is deleted only when all four values match; numbers are bound as text, so major
        // 100 becomes "100", and the logged count is 0 when nothing matches or more than 1 when
        // several rows match.
        databaseHelper.executeTransaction { db ->
            val result = db.delete("UnqueriedBeacon", "uuid = ? AND major = ? AND minor = ? AND address = ?", arrayOf(uuid, major.toString(), minor.toString(), address))
            "Delete count:$result".logE()
        }
    }


}
