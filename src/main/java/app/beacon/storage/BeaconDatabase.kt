/*
 * Stores beacon, UUID, detection and error events in the BeaconLog table, content logs in
 * ContentsLog and location fixes in LocationLog, and turns cursor rows back into log objects. The
 * first four insert methods take dbHelper.lock, open a writable database, run one insert in a
 * transaction, log any failure under tag and close the database before giving up the lock. The
 * content and location methods instead pass a block to dbHelper.execute or
 * dbHelper.executeTransaction. The companion's read helpers map a row to a model by column name,
 * and InstanceHolder creates one shared BeaconDatabase on first use.
 */
package app.beacon.storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.selvorio.BeaconDatabaseAccess
import app.local.content.ContentsLog
import app.local.content.LocalBeaconLog
import app.local.content.LocalLocationLog
import event.GeofenceEvent
import util.createContentValues

internal class BeaconDatabase {

    /**
     * Log tag used by the insert methods when a write fails; it starts empty and callers in the
     * module may set it.
     */
    internal var tag = ""
    /**
     * Helper fetched once when the object is built; its lock serializes the insert methods, and it
     * provides the database, execute and executeTransaction.
     */
    private val dbHelper = BeaconDatabaseAccess.getInstance()

    /**
     * Writes one beacon-ID row with logKind 1; a failed insert is logged and dropped, so callers
     * never see an exception.
     */
    fun insertBeaconLog(
        event : GeofenceEvent,
        dateTime : Long,
        beaconId : Long,
        address : String,
        noticed : Int,
        lat : Double?,
        lon : Double?,
        altitude : Double?,
        acch : Float?,
        acca : Float?,
        timelag : Long,
        rssi : Int?,
        groupIds : String?,
        wildcardBeaconId : Long,
        detectedDistance : Float
    ) {
        // The whole open, insert, end and close sequence holds the shared lock, so a second thread
        // can't close the database while this one is still writing.
        synchronized(dbHelper.lock) {
            var db : SQLiteDatabase? = null
            try {
                db = dbHelper.database.writableDatabase
                // Nothing is committed unless setTransactionSuccessful runs; if an exception comes
                // first, endTransaction in finally rolls the insert back.
                db?.beginTransaction()
                val values =
                    LocalBeaconLog(
						logKind = 1,
						eventKind = event.value,
						dateTime = dateTime,
						beaconId = beaconId,
                        noticed = noticed,
						latitude = lat,
						longitude = lon,
						accuracyHorizontal = acch,
						accuracyVertical = acca,
						timeLag = timelag,
                        address = address,
                        altitude = altitude,
						rssi = rssi,
                        groupIds = groupIds ?: "",
						wildcardBeaconId = wildcardBeaconId,
						detectedDistance = detectedDistance
                    ).createContentValues()
                // insertOrThrow raises on a constraint or SQL error instead of returning -1, so
                // the catch below sees the failure and the transaction is not marked successful.
                db!!.insertOrThrow(
                    "BeaconLog",
                    null,
                    values
                )
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Log.e(tag, "executeTransaction exception: $e", e)
            } finally {
                // A failure in endTransaction is caught here so that db.close still runs and the
                // lock is still released.
                try {
                    db?.endTransaction()
                } catch (e: Exception) {
                    val s = "endTransaction exception: $e"
                }
            }
            // Closing happens after endTransaction; writableDatabase reopens the database on the
            // next call.
            db?.close()
        }
    }

    /**
     * Writes one row for a beacon identified by uuid, major and minor, with logKind 0; beaconId,
     * noticed and groupIds are not set here.
     */
    fun insertUuidLog(
        event : GeofenceEvent,
        dateTime : Long,
        uuid : String,
        major : Int,
        minor : Int,
        address : String,
        lat : Double?,
        lon : Double?,
        altitude: Double?,
        acch : Float?,
        acca : Float?,
        timelag : Long,
        rssi : Int?,
        detectedDistance : Float,
        wildcardBeaconId : Long
    ) {
        synchronized(dbHelper.lock) {
            var db : SQLiteDatabase? = null
            try {
                db = dbHelper.database.writableDatabase
                db?.beginTransaction()
                val values =
                    LocalBeaconLog(
						logKind = 0,
						eventKind = event.value,
						dateTime = dateTime,
						latitude = lat,
						longitude = lon,
						accuracyHorizontal = acch,
						accuracyVertical = acca,
						timeLag = timelag,
						uuid = uuid,
						major = major,
						minor = minor,
                        address = address,
                        altitude = altitude,
						rssi = rssi,
						wildcardBeaconId = wildcardBeaconId,
						detectedDistance = detectedDistance
                    ).createContentValues()
                db!!.insertOrThrow(
                    "BeaconLog",
                    null,
                    values
                )
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Log.e(tag, "executeTransaction exception: $e", e)
            } finally {
                try {
                    db?.endTransaction()
                } catch (e: Exception) {
                    val s = "endTransaction exception: $e"
                }
            }
            db?.close()
        }
    }

    /**
     * Same write path as insertBeaconLog, but with non-null location values and without address,
     * rssi, wildcardBeaconId or detectedDistance.
     */
    fun insertDetection(
        event : GeofenceEvent,
        dateTime : Long,
        beaconId : Long,
        noticed : Int,
        lat : Double,
        lon : Double,
        altitude: Double,
        acch : Float,
        acca : Float,
        timelag : Long,
        groupIds : String?
    ) {
        synchronized(dbHelper.lock) {
            var db : SQLiteDatabase? = null
            try {
                db = dbHelper.database.writableDatabase
                db?.beginTransaction()
                val values =
                    LocalBeaconLog(
						logKind = 1,
						eventKind = event.value,
						dateTime = dateTime,
						beaconId = beaconId,
                        noticed = noticed,
						latitude = lat,
						longitude = lon,
						accuracyHorizontal = acch,
						accuracyVertical = acca,
						timeLag = timelag,
                        altitude = altitude,
                        groupIds = groupIds ?: ""
                    ).createContentValues()
                db!!.insertOrThrow(
                    "BeaconLog",
                    null,
                    values
                )
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Log.e(tag, "executeTransaction exception: $e", e)
            } finally {
                try {
                    db?.endTransaction()
                } catch (e: Exception) {
                    val s = "endTransaction exception: $e"
                }
            }
            db?.close()
        }
    }

    /**
     * Stores an error text in the debug column, with logKind 0 and eventKind 3, so error rows
     * share the BeaconLog table with beacon events.
     */
    fun insertErrorLog(
        dateTime: Long,
        errorMessage: String
    ) {
        synchronized(dbHelper.lock) {
            var db : SQLiteDatabase? = null
            try {
                db = dbHelper.database.writableDatabase
                db?.beginTransaction()
                val values =
                    LocalBeaconLog(
						logKind = 0,
						eventKind = 3,
						dateTime = dateTime,
                        debug = errorMessage
                    ).createContentValues()
                db!!.insertOrThrow(
                    "BeaconLog",
                    null,
                    values
                )
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                // The original message is added to the log line so it survives even when the row
                // itself could not be written.
                Log.e(tag, "executeTransaction exception: $e, message: $errorMessage", e)
            } finally {
                try {
                    db?.endTransaction()
                } catch (e: Exception) {
                    val s = "endTransaction exception: $e"
                }
            }
            db?.close()
        }
    }

    /** Rows of the same content, beacon, groups and category logged at or after checkTime (s). */
    fun countDuplicateContentLog(contentsId: Long, beaconId: Long, groupId: Long, userGroupId: Long,
                                 logCategory: Int, checkTime: Long): Int = dbHelper.execute { db ->
        db.rawQuery(
            "SELECT _id FROM ContentsLog WHERE contents_id = ? AND beacon_id = ? AND group_id = ? AND usergroup_id = ? AND log_category = ? AND detected_time >= ?",
            arrayOf(contentsId, beaconId, groupId, userGroupId, logCategory, checkTime).map { it.toString() }.toTypedArray()
        ).use { it.count }
    }

    /**
     * Column names here must match those read back by readContentsLog, or a saved row can't be
     * read back.
     */
    fun saveContentsLog(log: ContentsLog) {
        // The insert runs in the block passed to executeTransaction; any handling of errors is
        // left to the helper.
        dbHelper.executeTransaction { db ->
            db.insertOrThrow("ContentsLog", null, ContentValues().apply {
                put("log_category", log.logCategory)
                put("contents_id", log.contentsId)
                put("beacon_id", log.beaconId)
                put("group_id", log.groupId)
                put("usergroup_id", log.userGroupId)
                put("detected_time", log.detectedTime)
                put("timezone", log.timezone)
                put("latitude", log.latitude)
                put("longitude", log.longitude)
                put("altitude", log.altitude)
                put("accuracy_horizontal", log.accuracyHorizontal)
                put("accuracy_vertical", log.accuracyVertical)
                put("timelag", log.timeLag)
                put("battery_level", log.batteryLevel)
            })
        }
    }

    /** A location log row; locationDate is in seconds. */
    fun insertLocationInDb(altitude: Double, latitude: Double, longitude: Double, accuracy: Float,
                           verticalAccuracy: Float, locationDate: Long) {
        // Runs its insert through executeTransaction like saveContentsLog; debug is not written
        // here, although readLocationEvent reads it.
        dbHelper.executeTransaction { db ->
            db.insertOrThrow("LocationLog", null, ContentValues().apply {
                // Every row written by this method gets event kind 0.
                put("event_kind", 0)
                put("latitude", latitude)
                put("longitude", longitude)
                put("altitude", altitude)
                put("acch", accuracy)
                put("acca", verticalAccuracy)
                put("location_date", locationDate)
                // The write time is stored in whole seconds; for example 1700000500123 ms becomes
                // 1700000500.
                put("local_time", System.currentTimeMillis() / 1000)
                // Stores the device's default time-zone ID as it is when the row is written.
                put("timezone", java.util.TimeZone.getDefault().id)
            })
        }
    }

    companion object {

        /**
         * Written only by InstanceHolder, and always while it holds its own lock.
         */
        private var instance: BeaconDatabase? = null
        /**
         * A single holder object, so every caller of getInstance locks on the same monitor.
         */
        val accessor = InstanceHolder()
        fun getInstance(): BeaconDatabase = accessor.getInstance()

        /**
         * The cursor must already be positioned on a row; getColumnIndexOrThrow throws
         * IllegalArgumentException if the query left out any listed column, so callers need to
         * select all of them.
         */
        fun readBeaconLog(cursor : Cursor): LocalBeaconLog {
            // Reads columns that none of the insert methods set, such as timezone, alongside the
            // ones they do write.
            val item = LocalBeaconLog(
				id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
				logKind = cursor.getInt(cursor.getColumnIndexOrThrow("log_kind")),
				eventKind = cursor.getInt(cursor.getColumnIndexOrThrow("event_kind")),
				dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("date_time")),
				beaconId = cursor.getLong(cursor.getColumnIndexOrThrow("beacon_id")),
				noticed = cursor.getInt(cursor.getColumnIndexOrThrow("noticed")),
				latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
				longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
				accuracyHorizontal = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_horizontal")),
				accuracyVertical = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_vertical")),
				timeLag = cursor.getLong(cursor.getColumnIndexOrThrow("timelag")),
				uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid")),
				major = cursor.getInt(cursor.getColumnIndexOrThrow("major")),
				minor = cursor.getInt(cursor.getColumnIndexOrThrow("minor")),
                address = cursor.getString(cursor.getColumnIndexOrThrow("address")),
                altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude")),
                timezone = cursor.getString(cursor.getColumnIndexOrThrow("timezone")),
				rssi = cursor.getInt(cursor.getColumnIndexOrThrow("rssi")),
                groupIds = cursor.getString(cursor.getColumnIndexOrThrow("group_ids")),
                debug = cursor.getString(cursor.getColumnIndexOrThrow("debug")),
				wildcardBeaconId = cursor.getLong(cursor.getColumnIndexOrThrow("wildcard_beacon_id")),
				detectedDistance = cursor.getFloat(cursor.getColumnIndexOrThrow("detected_distance")),
            )
            return item
        }

        /**
         * Reads back the columns written by saveContentsLog, plus _id.
         */
        fun readContentsLog(cursor : Cursor): ContentsLog {
            val item =
                ContentsLog(
                    id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                    logCategory = cursor.getInt(cursor.getColumnIndexOrThrow("log_category")),
                    contentsId = cursor.getLong(cursor.getColumnIndexOrThrow("contents_id")),
                    beaconId = cursor.getLong(cursor.getColumnIndexOrThrow("beacon_id")),
                    groupId = cursor.getLong(cursor.getColumnIndexOrThrow("group_id")),
                    userGroupId = cursor.getLong(cursor.getColumnIndexOrThrow("usergroup_id")),
                    detectedTime = cursor.getLong(cursor.getColumnIndexOrThrow("detected_time")),
                    timezone = cursor.getString(cursor.getColumnIndexOrThrow("timezone")),
                    latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                    longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                    altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude")),
                    accuracyHorizontal = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_horizontal")),
                    accuracyVertical = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_vertical")),
                    timeLag = cursor.getLong(cursor.getColumnIndexOrThrow("timelag")),
                    batteryLevel = cursor.getFloat(cursor.getColumnIndexOrThrow("battery_level")),
                )
            return item
        }

        /**
         * Maps a LocationLog row, with column names matching insertLocationInDb plus _id and
         * debug.
         */
        fun readLocationEvent(cursor : Cursor): LocalLocationLog {
            val item =
                LocalLocationLog(
					id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
					eventKind = cursor.getInt(cursor.getColumnIndexOrThrow("event_kind")),
					latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
					longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
					altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude")),
					acch = cursor.getFloat(cursor.getColumnIndexOrThrow("acch")),
					acca = cursor.getFloat(cursor.getColumnIndexOrThrow("acca")),
					locationDate = cursor.getLong(cursor.getColumnIndexOrThrow("location_date")),
					localTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_time")),
					timezone = cursor.getString(cursor.getColumnIndexOrThrow("timezone")),
					debug = cursor.getString(cursor.getColumnIndexOrThrow("debug"))
                )
            return item
        }
    }

    /**
     * Lazily creates the shared instance with double-checked locking.
     */
    class InstanceHolder {
        /**
         * A fast path returns the instance without locking once it exists.
         */
        fun getInstance(): BeaconDatabase {
            val current = instance
            if (current != null) {
                return current
            }
            // The second check under the lock keeps two threads that both passed the first check
            // from each building an instance.
            return synchronized(this) {
                val locked = instance
                if (locked != null) {
                    locked
                } else {
                    val i = BeaconDatabase()
                    // Stored before returning, so any later call takes the fast path.
                    BeaconDatabase.instance = i
                    i
                }
            }
        }
    }
}
