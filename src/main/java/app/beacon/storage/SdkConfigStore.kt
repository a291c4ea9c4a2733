/*
 * Keeps one shared SdkConfigStore that loads the single SdkConfig row into a cached
 * LocalSdkConfigData, and inserts a default row when the table is empty. loadConfig is the entry
 * point: it returns the cache when set, otherwise it reads inside
 * databaseHelper.executeTransaction and maps the row with fromCursor. saveBeaconListJson calls
 * loadConfig for the row id, writes one column, then copies the value into the cached object. The
 * config field and the sdkConfig property are one piece of state, so assigning either replaces
 * what loadConfig returns next.
 */
package app.beacon.storage

import android.content.ContentValues
import android.database.Cursor
import app.selvorio.BeaconDatabaseAccess
import app.converters.toContentValues
import app.local.content.LocalSdkConfigData
import app.utils.logE

class SdkConfigStore {
    /**
     * Fetched once per store, when the store is constructed; every query and update of this store
     * goes through this object.
     */
    val databaseHelper: BeaconDatabaseAccess = BeaconDatabaseAccess.getInstance()
    /**
     * Null means not loaded yet, and setting it back to null makes the next loadConfig read the
     * database again.
     */
    var config : LocalSdkConfigData? = null
    /**
     * Reads and writes config itself with no copying, so changes made through either name are seen
     * through the other.
     */
    var sdkConfig: LocalSdkConfigData?
        get() = config
        set(value) { config = value }

    companion object {
        private var holder: SdkConfigStore? = null
        val instance: SdkConfigStore @JvmName("instanceValue") get() = getInstance()
        fun get(): SdkConfigStore = getInstance()

        @JvmStatic
        fun getInstance(): SdkConfigStore {
            // The second null check inside the lock means that when two threads both find holder
            // null, only the first to enter assigns a store.
            return holder ?: synchronized(this) {
                holder ?: SdkConfigStore().also { holder = it }
            }
        }

        /**
         * The cursor must already sit on a row, and each getColumnIndexOrThrow throws if that
         * column is missing. A flag column is true only when it holds 1, so 0 or 2 both give
         * false, while enableDebugMode and recordUseragentFlg are kept as raw ints.
         */
        fun fromCursor(cursor: Cursor): LocalSdkConfigData {
            return LocalSdkConfigData(
                id = cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                isSecurityMode = cursor.getInt(cursor.getColumnIndexOrThrow("is_security_mode")) == 1,
                isDetectSharedBeacon = cursor.getInt(cursor.getColumnIndexOrThrow("is_detect_shared_beacon")) == 1,
                isTermsAgreed = cursor.getInt(cursor.getColumnIndexOrThrow("is_terms_agreed")) == 1,
                isAgreementNotRequired = cursor.getInt(cursor.getColumnIndexOrThrow("is_agreement_not_required")) == 1,
                disableBehaviorLog = cursor.getInt(cursor.getColumnIndexOrThrow("disable_behavior_log")) == 1,
                scanDuration = cursor.getInt(cursor.getColumnIndexOrThrow("scan_duration")),
                scanInterval = cursor.getInt(cursor.getColumnIndexOrThrow("scan_interval")),
                geofenceDuration = cursor.getInt(cursor.getColumnIndexOrThrow("geofence_duration")),
                geofenceInterval = cursor.getInt(cursor.getColumnIndexOrThrow("geofence_interval")),
                locationLogInterval = cursor.getInt(cursor.getColumnIndexOrThrow("locationlog_interval")),
                correctImm = cursor.getDouble(cursor.getColumnIndexOrThrow("correct_imm")),
                correctNear = cursor.getDouble(cursor.getColumnIndexOrThrow("correct_near")),
                scanByDistanceInterval = cursor.getLong(cursor.getColumnIndexOrThrow("scan_by_distance_interval")),
                getStatusInterval = cursor.getInt(cursor.getColumnIndexOrThrow("get_status_interval")),
                disableRealtimeSendlogs = cursor.getInt(cursor.getColumnIndexOrThrow("disable_realtime_sendlogs")) == 1,
                maxNumberOfLogs = cursor.getInt(cursor.getColumnIndexOrThrow("max_number_of_logs")),
                disableLocationOnExitLog = cursor.getInt(cursor.getColumnIndexOrThrow("disable_location_on_exitlog")) == 1,
                bleScanMode = cursor.getInt(cursor.getColumnIndexOrThrow("ble_scan_mode")),
                locationPriority = cursor.getInt(cursor.getColumnIndexOrThrow("location_priority")),
                locationIntervalMillis = cursor.getLong(cursor.getColumnIndexOrThrow("location_interval_millis")),
                locationFastestIntervalMillis = cursor.getLong(cursor.getColumnIndexOrThrow("location_fastest_interval_millis")),
                sendLogsInterval = cursor.getLong(cursor.getColumnIndexOrThrow("send_logs_interval")),
                updateBeaconsInterval = cursor.getLong(cursor.getColumnIndexOrThrow("update_beacons_interval")),
                disableUnlistedBeaconInquiries = cursor.getInt(cursor.getColumnIndexOrThrow("disable_unlisted_beacon_inquiries")) == 1,
                conditionalContentRequestInterval = cursor.getLong(cursor.getColumnIndexOrThrow("conditional_content_request_interval")),
                conditionalContentLocationValidPeriod = cursor.getInt(cursor.getColumnIndexOrThrow("conditional_content_location_valid_period")),
                locationMinUpdateDistanceMeters = cursor.getDouble(cursor.getColumnIndexOrThrow("location_min_update_distance_meters")),
                enableDebugMode = cursor.getInt(cursor.getColumnIndexOrThrow("enable_debug_mode")),
                beaconListJson = cursor.getString(cursor.getColumnIndexOrThrow("beacon_list_json")),
                recordUseragentFlg = cursor.getInt(cursor.getColumnIndexOrThrow("record_useragent_flg")),
                geofenceReenterInterval = cursor.getInt(cursor.getColumnIndexOrThrow("geofence_reenter_interval"))
            )
        }
    }

    fun loadConfig(): LocalSdkConfigData {
        // A cached config is returned without touching the database, so row changes made by other
        // code are not seen until config is cleared.
        if (config != null) return config!!
        // This caches only on success. If fromCursor or the insert throws, config stays null and
        // that exception is rethrown after the transaction.
        var failure: Exception? = null
        databaseHelper.executeTransaction { db ->
            val cursor = db.rawQuery("SELECT * from SdkConfig limit 1", null)
            "getSdkConfig count=${cursor.count}".logE()
            try {
                // With limit 1 the count is either 0 or 1.
                if (cursor.count > 0) {
                    // A fresh cursor starts before the first row, so this move is needed before
                    // fromCursor can read any column.
                    cursor.moveToFirst()
                    config = fromCursor(cursor)
                } else {
                    // No stored row yet: persist a default configuration
                    config = LocalSdkConfigData()
                    // If this insert throws, config is cleared again so the unsaved defaults are
                    // not cached.
                    db.insertOrThrow("SdkConfig", null, config?.toContentValues())
                }
            } catch (e: Exception) {
                "exception: $e".logE()
                config = null
                failure = e
            }
            // Reached on both the success path and the caught-exception path, because the catch
            // does not rethrow.
            cursor.close()
        }
        failure?.let { throw it }
        // Non-null here, because a failed read or insert has already been rethrown above.
        return config!!
    }

    /** Stores the beacon-list log text in the config row and the cached config. */
    fun saveBeaconListJson(json: String) {
        // If loadConfig throws, nothing is updated; on an empty table it first inserts the default
        // row, whose id is then used below.
        val current = loadConfig()
        // The row is matched by _id; if no row matches, zero rows change, yet the cached value
        // below is still set.
        databaseHelper.executeTransaction { db ->
            db.update("SdkConfig", ContentValues().apply { put("beacon_list_json", json) }, "_id = ?", arrayOf(current.id.toString()))
        }
        // current is the same object held in config, so later loadConfig calls return the new JSON
        // without reading the database.
        current.beaconListJson = json
    }
}
