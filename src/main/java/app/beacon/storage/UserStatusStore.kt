/*
 * Keeps the single row of the UserStatus SQLite table both in the database and in one in-memory
 * LocalUserStatus, so the rest of the SDK reads and changes this state through one shared store.
 * getUserStatus loads the first row once and caches it, inserting a default row if the table is
 * empty; every later read returns that same object. updateUserStatus and
 * updateDbLastCheckDlgeofence write only chosen columns, inside a transaction matched on the
 * cached record id, and change the cached object to match. The companion's Provider creates one
 * store on first use and hands out that same instance from then on.
 */
package app.beacon.storage

import android.content.ContentValues
import android.database.Cursor
import android.location.Location
import androidx.activity.z_2
import app.beacon.apikey.ApiKeyStatus
import app.selvorio.BeaconDatabaseAccess
import app.local.content.LocalUserStatus

class UserStatusStore {
    /**
     * Obtained once when the store is built; every read and write below runs inside its
     * executeTransaction.
     */
    private val dbHelper = BeaconDatabaseAccess.provider.getInstance()

    /**
     * Null until the first getUserStatus call, or again after a failed load. Once set, reads never
     * query the table again, and the update methods change this shared object in place.
     */
    private var cached: LocalUserStatus? = null
    /**
     * Goes through getUserStatus, so every access after the first load returns the same cached
     * object.
     */
    val userStatus: LocalUserStatus @JvmName("userStatusValue") get() = getUserStatus()

    // Writes only the non-null arguments and mirrors them into the cached status.
    fun updateUserStatus(
        locationDistanceThreshold: Double?=null,
        maskBeaconId: Int?=null,
        maskRssi: Int?=null,
        attributeParams: String?=null,
        userStatusCode: Int?=null,
        lastCheckUserStatusTime: Long?=null,
        lastGeofenceStartTime: Long?=null,
        location: Location?=null,
        lastLocationRequestTime: Long?=null,
        apiKeyStatus: ApiKeyStatus?=null,
        lastSdkVersion: String?=null,
        beaconUpdateLon: Double?=null,
        beaconUpdateLat: Double?=null,
        lastBeaconListUpdateTime: Long?=null,
        sendlogErrorCount: Int?=null,
        lastSendLogsTime: Long?=null,
        lastScanStartTime: Long?=null,
        appsetId: String?=null,
        changedExtra: Boolean?=null,
        downloadgroupsExpires: Long?=null,
        contentSendLimitExpires: Int?=null
    ) {
        // The cache must be filled before the transaction, because the where clause below needs
        // its record id. On an empty table this call also inserts the default row first.
        if (cached == null) {
            getUserStatus()
        }
        dbHelper.executeTransaction { db ->
            val values = ContentValues()
            // Only thresholds above zero are kept. A call passing only locationDistanceThreshold =
            // 0.0 leaves values empty, so nothing is written.
            locationDistanceThreshold?.let {
                if (it > 0.0) {
                    values.put("location_distance_threshold", it)
                    cached?.locationDistanceThreshold = it
                }
            }
            maskBeaconId?.let {
                values.put("mask_beacon_id", it)
                cached?.maskBeaconId = it
            }
            maskRssi?.let {
                values.put("mask_rssi", it)
                cached?.maskRssi = it
            }
            attributeParams?.let {
                values.put("attribute_params", it)
                cached?.attributeParams = it
            }
            // The code goes to the user_status column and to the cached userStatus field.
            userStatusCode?.let {
                values.put("user_status", it)
                cached?.userStatus = it
            }
            lastCheckUserStatusTime?.let {
                values.put("last_check_user_status_time", it)
                cached?.lastCheckUserStatusTime = it
            }
            lastGeofenceStartTime?.let {
                values.put("last_geofence_start_time", it)
                cached?.lastGeofenceStartTime = it
            }
            // One Location fills six columns at once: longitude, latitude, altitude, accuracy, fix
            // time and vertical accuracy, and each is mirrored into the cache.
            location?.let {
                values.put("last_lon", it.longitude)
                values.put("last_lat", it.latitude)
                values.put("last_alt", it.altitude)
                values.put("last_accuracy", it.accuracy)
                values.put("location_time", it.time)
                cached?.lastLon = it.longitude
                cached?.lastLat = it.latitude
                cached?.lastAlt = it.altitude
                cached?.lastAccuracy = it.accuracy
                cached?.locationTime = it.time
                values.put("last_verticalAccuracy", it.verticalAccuracyMeters)
                cached?.lastVerticalAccuracy = it.verticalAccuracyMeters
            }
            lastLocationRequestTime?.let {
                values.put("last_location_request_time", it)
                cached?.lastLocationRequestTime = it
            }
            // Only the enum's code is stored, matching the apikey_authorized integer that
            // readUserStatus reads back.
            apiKeyStatus?.let {
                values.put("apikey_authorized", it.code)
                cached?.apikeyAuthorized = it.code
            }
            lastSdkVersion?.let {
                values.put("last_sdk_version", it)
                cached?.lastSdkVersion = it
            }
            beaconUpdateLon?.let {
                values.put("beacon_update_lon", it)
                cached?.beaconUpdateLon = it
            }
            beaconUpdateLat?.let {
                values.put("beacon_update_lat", it)
                cached?.beaconUpdateLat = it
            }
            lastBeaconListUpdateTime?.let {
                values.put("last_beacon_list_update_time", it)
                cached?.lastBeaconListUpdateTime = it
            }
            sendlogErrorCount?.let {
                values.put("sendlog_error_count", it)
                cached?.sendlogErrorCount = it
            }
            lastSendLogsTime?.let {
                values.put("last_send_logs_time", it)
                cached?.lastSendLogsTime = it
            }
            lastScanStartTime?.let {
                values.put("last_scan_start_time", it)
                cached?.lastScanStartTime = it
            }
            appsetId?.let {
                values.put("appset_id", it)
                cached?.appsetId = it
            }
            // ContentValues stores a Boolean as 1 or 0, and readUserStatus turns only 1 back into
            // true.
            changedExtra?.let {
                values.put("changed_extra", it)
                cached?.changedExtra = it
            }
            downloadgroupsExpires?.let {
                values.put("downloadgroups_expires", it)
                cached?.downloadgroupsExpires = it
            }
            contentSendLimitExpires?.let {
                values.put("content_send_limit_expires", it)
                cached?.contentSendLimitExpires = it
            }
            // With no columns set, the update is skipped. SQLiteDatabase.update rejects an empty
            // ContentValues with IllegalArgumentException.
            if (values.size() > 0) {
                // The row is matched by the cached record id, and the cached fields were already
                // changed above, before this update runs.
                val count = db.update("UserStatus", values, "_id = ?", arrayOf(cached!!.recordId.toString()))
                "values:$values"
                "Update count:$count"
            }
        }
    }

    /**
     * Another name for getUserStatus, returning the same cached object.
     */
    fun load(): LocalUserStatus = getUserStatus()

    fun loadUserStatus(): LocalUserStatus = getUserStatus()

    /**
     * Writes only last_scan_start_time and leaves every other column unchanged.
     */
    fun saveLastScanStartTime(time: Long) = updateUserStatus(lastScanStartTime = time)

    /** Stores the position at which the download-group geofences were last checked. */
    fun updateDbLastCheckDlgeofence(lat: Double, lng: Double) {
        // Loading the status first gives the record id for the where clause, and inserts the
        // default row if the table was empty.
        val status = getUserStatus()
        dbHelper.executeTransaction { db ->
            db.update("UserStatus", ContentValues().apply {
                put("last_check_dlgeofence_lat", lat)
                put("last_check_dlgeofence_lng", lng)
            }, "_id = ?", arrayOf(status.recordId.toString()))
        }
        // The cached object is changed only after the transaction returns, so if the update
        // throws, the cache keeps the old position.
        status.lastCheckDlgeofenceLat = lat
        status.lastCheckDlgeofenceLng = lng
    }

    /**
     * Returns the cached status, or on the first call reads one row with limit 1 inside a
     * transaction. If the table has no row, it creates and stores a default one.
     */
    fun getUserStatus(): LocalUserStatus {
        if (cached != null)
            return cached!!

        dbHelper.executeTransaction { db ->
            val cursor = db.rawQuery("SELECT * from UserStatus limit 1", null)
            "getUserStatus count=${cursor.count}"
            try {
                // Only the first row is used, so any extra rows in the table are ignored.
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    cached = readUserStatus(cursor)
                } else {
                    // A new status with record id 0 is cached before the insert. If insertOrThrow
                    // fails, the catch below clears it again, so it is not returned.
                    cached = LocalUserStatus(0)
                    // The default row's column values are built by z_2.v from the new status.
                    // insertOrThrow raises an error on failure instead of returning -1, which
                    // sends control to the catch.
                    val values: ContentValues = z_2.v(cached!!)
                    db.insertOrThrow("UserStatus", null, values)
                }
            } catch (e: Exception) {
                "exception: $e"
                // Drop any unsaved default, close the cursor and pass the error on
                cached = null
                // The cursor is closed here because the close after the try is skipped when the
                // error is rethrown.
                cursor.close()
                throw e
            }
            cursor.close()
        }
        // cached is set on both paths through the try, and the error path rethrows, so this is not
        // null on a normal return.
        return cached!!
    }

    companion object {
        /**
         * Holds the single store, created on the first Provider.getInstance call.
         */
        private var holder: UserStatusStore? = null
        /**
         * instance, getInstance and get all delegate to Provider and return the same store.
         */
        val instance: UserStatusStore @JvmName("instanceValue") get() = provider.getInstance()
        val provider = Provider
        fun getInstance(): UserStatusStore = provider.getInstance()
        fun get(): UserStatusStore = provider.getInstance()
        /**
         * Maps the cursor's current row to a LocalUserStatus by column name; getColumnIndexOrThrow
         * throws IllegalArgumentException if a column is missing. The arguments are positional, so
         * their order must match the LocalUserStatus constructor. The updating_beaconlist and
         * changed_extra flags are true only for the value 1.
         */
        fun readUserStatus(cursor: Cursor): LocalUserStatus {
            return LocalUserStatus(
                cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("last_lon")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("last_lat")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("last_alt")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("last_accuracy")),
                cursor.getLong(cursor.getColumnIndexOrThrow("location_time")),
                cursor.getInt(cursor.getColumnIndexOrThrow("range_id")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("beacon_update_lon")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("beacon_update_lat")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_location_request_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_scan_start_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_check_exit_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_check_user_status_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_beacon_list_update_time")),
                cursor.getInt(cursor.getColumnIndexOrThrow("user_status")),
                cursor.getInt(cursor.getColumnIndexOrThrow("apikey_authorized")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("last_verticalAccuracy")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_send_logs_time")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("location_distance_threshold")),
                cursor.getInt(cursor.getColumnIndexOrThrow("mask_beacon_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("mask_rssi")),
                cursor.getString(cursor.getColumnIndexOrThrow("attribute_params")),
                (cursor.getInt(cursor.getColumnIndexOrThrow("updating_beaconlist"))==1),
                cursor.getString(cursor.getColumnIndexOrThrow("last_sdk_version")),
                cursor.getLong(cursor.getColumnIndexOrThrow("last_geofence_start_time")),
                cursor.getInt(cursor.getColumnIndexOrThrow("sendlog_error_count")),
                cursor.getString(cursor.getColumnIndexOrThrow("appset_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("changed_extra")) == 1,
                cursor.getLong(cursor.getColumnIndexOrThrow("downloadgroups_expires")),
                cursor.getInt(cursor.getColumnIndexOrThrow("content_send_limit_expires")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("last_check_dlgeofence_lat")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("last_check_dlgeofence_lng"))
            )
        }
    }
    object Provider {
        /**
         * Double-checked creation: the check outside the lock returns an existing store without
         * locking, and the second check inside the lock stops two threads that both saw null from
         * each creating a store.
         */
        fun getInstance(): UserStatusStore {
            if (holder != null)
                return holder!!
            synchronized(this) {
                if (holder == null)
                    holder = UserStatusStore()
                return holder!!
            }
        }
    }
}
