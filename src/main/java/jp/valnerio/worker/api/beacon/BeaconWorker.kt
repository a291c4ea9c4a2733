/*
 * Runs as a WorkManager job that fetches the beacon list from a server and writes it into local
 * storage. doWork takes a lock kept in shared preferences, checks the API key, authorization and
 * device registration, and unless an update is forced ends early while TargetBeaconInfo already
 * holds rows. It then posts the key, device id, last location, saved range and detected beacon id,
 * and passes the reply to onPostExecute. onPostExecute checks the status and stores interval,
 * range, user status, holidays, contents, groups, geofences and beacons. Every return after the
 * lock is taken writes "stop" first.
 */
package jp.valnerio.worker.api.beacon

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.activity.z_2
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import drarinix.FieldArithmetic.toContentValues

import app.selvorio.BeaconDatabaseAccess as SqliteManager

import app.local.content.GeofenceInfo

import app.util.HttpUtil as HttpPostJson

import app.beacon.preference.LongPreference as LongPreferenceDelegate
import app.beacon.preference.StringPreference as StringPreferenceDelegate

import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.HolidayRepository as HolidayStore
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * The context is kept to open the named preference file in both doWork and onPostExecute.
 */
class BeaconWorker(private val context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {
    companion object {
        const val NAME = "jp.valnerio.worker.api.beacon.BeaconWorker"

        private const val TAG = "BeaconWorker"
        /**
         * Holds "running" while a run is in progress and "stop" after it; the default "" counts as
         * not running.
         */
        private const val KEY_MONITORRING_BEACONS_STATUS = "key.bb.workmanager.monitoringbeacons.status"
        private const val KEY_MONITORRING_BEACONS_LOCK_START_TIME_IN_MILLIS = "key.bb.workmanager.monitoringbeacons.lockStartTimeInMillis"
        /**
         * 1000 * 60 * 3 = 180,000 ms, the age after which a "running" lock is treated as stale.
         */
        private const val MAX_LOCK_TIME_IN_MILLIS = 1000 * 60 * 3 // 3 min
    }

    /**
     * Default preferences hold the lock, so it is seen by every worker instance, not just this
     * one.
     */
    private val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private var runningMonitoringBeaconsWorker by StringPreferenceDelegate(KEY_MONITORRING_BEACONS_STATUS, pref, "")

    /**
     * Time the lock was taken, compared against MAX_LOCK_TIME_IN_MILLIS to clear a lock left
     * behind.
     */
    private var lockStartTimeInMillis by LongPreferenceDelegate(pref, KEY_MONITORRING_BEACONS_LOCK_START_TIME_IN_MILLIS)

    init {
        // Hands the context to SqliteManager before any getDatabase call below.
        SqliteManager.appContext = context
    }

    // -------------------------------------------------------------------
    // Business logic
    // -------------------------------------------------------------------
    override fun doWork(): Result {
        // With the lock taken at t=0 and this run at t=200,000, 200,000 > 180,000 clears it, yet
        // this run still returns success without a request; only a later run does the work.
        if (runningMonitoringBeaconsWorker == "running") {
            if(System.currentTimeMillis() - lockStartTimeInMillis > MAX_LOCK_TIME_IN_MILLIS){
                runningMonitoringBeaconsWorker = "stop"
            }
            return Result.success()
        }

        // The lock is taken before the checks, so each failure below must reset it.
        runningMonitoringBeaconsWorker = "running"
        lockStartTimeInMillis = System.currentTimeMillis()

        val bbSettings = BbSettingsStore.getInstance().getSettings()
        val userStatus = UserStatusStore.getInstance().getUserStatus()
        val detectedBeaconId = inputData.getInt(BeaconInputKeys.DETECTED_BEACON_ID.key, 0)
        // Both inputs default to 0 when absent; any non-zero FORCE_UPDATE skips the stored-beacon
        // check.
        val forceUpdate = inputData.getInt(BeaconInputKeys.FORCE_UPDATE.key, 0)

        if (bbSettings.apiKey.isEmpty()) {
            runningMonitoringBeaconsWorker = "stop"
            val output = workDataOf(BeaconOutputKeys.FAILURE_REASON.key to "Not found API Key.")
            return Result.failure(output)
        }
        if (userStatus.apikeyAuthorized != 1) {
            runningMonitoringBeaconsWorker = "stop"
            val output = workDataOf(BeaconOutputKeys.FAILURE_REASON.key to "Not authrised.")
            return Result.failure(output)
        }
        // A userId of 0 means the device has not been registered yet.
        if (bbSettings.userId == 0L) {
            runningMonitoringBeaconsWorker = "stop"
            val output = workDataOf(BeaconOutputKeys.FAILURE_REASON.key to "Not register device.")
            return Result.failure(output)
        }

        // Unless an update is forced, skip the request while target beacons are stored.
        if(forceUpdate == 0) {
            var ret = 0
            val dbManager = BeaconDataStore.getInstance().dbManager
            // Reads under dbManager.lock, the same lock the group and geofence writes below take.
            synchronized(dbManager.lock) {
                var db: SQLiteDatabase? = null
                try {
                    db = SqliteManager.getDatabase(dbManager).readableDatabase
                    val cur: Cursor = db.rawQuery("SELECT * from TargetBeaconInfo ", arrayOf<String>())
                    // Only the row count is used; if the query throws, ret stays 0 and the request
                    // goes ahead.
                    ret = cur.count
                    cur.close()
                } catch (e: Exception) {
                    log("execute exception: $e")
                }
                db?.close()
            }
            if (ret > 0) {
                runningMonitoringBeaconsWorker = "stop"
                return Result.success()
            }
        }

        val sharedPreferences = context.getSharedPreferences(z_2.T, Context.MODE_PRIVATE)
        // Range defaults to 0 until a response has stored one through z_2.U.
        val range = sharedPreferences.getInt(z_2.U, 0)

        //lat, lng are user status
        val param = "key=${bbSettings.apiKey}&userdevice_id=${bbSettings.userId}&lat=${userStatus.lastLat}&lng=${userStatus.lastLon}&range=${range}&detect=${detectedBeaconId}"

        // The result may be null; onPostExecute turns that into a failure.
        val json = HttpPostJson.postParameter(z_2.j, param)

        // Released before parsing; onPostExecute also writes "stop" on its own paths, so calling
        // it directly leaves the same state.
        runningMonitoringBeaconsWorker = "stop"
        return onPostExecute(json)
    }

    fun onPostExecute(json: JSONObject?): Result {
        // A null result here covers both a missing reply and one that ResponseBody cannot read.
        val response = ResponseBody.fromJson(json)
        if (response == null) {
            runningMonitoringBeaconsWorker = "stop"
            val output = workDataOf(BeaconOutputKeys.FAILURE_REASON.key to "response.body is null.")
            return Result.failure(output)
        } else {
            // Any status other than "OK" fails, with the server's message as the reason.
            if (response.status != "OK") {
                runningMonitoringBeaconsWorker = "stop"
                val output = workDataOf(BeaconOutputKeys.FAILURE_REASON.key to response.message)
                return Result.failure(output)
            }
            var sdkLog = ""
            val userStatus = UserStatusStore.getInstance().getUserStatus()
            log("BeaconWorker.onPostExecute json:${json?.optJSONObject("data")}")

            // SDKログ
            val sdkConfigStore = SdkConfigStore.getInstance()
            // With debug mode 1 the saved log holds a timestamp line, a "lat,lng" line and the
            // data object.
            if (sdkConfigStore.loadConfig().enableDebugMode == 1) {
                // SimpleDateFormat here uses the device's default locale and time zone.
                sdkLog += SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date()) + "\n"
                sdkLog += "${userStatus.lastLat},${userStatus.lastLon}" + "\n"
                sdkLog += json?.optJSONObject("data")
                sdkConfigStore.saveBeaconListJson(sdkLog)
            }

            val data = response.data
            if (data != null) {
                // Only a positive interval is stored; 0 or less keeps the previous value.
                if (data.interval > 0) {
                    log("next interval:" + data.interval)
                    val shared = context.getSharedPreferences(z_2.T, Context.MODE_PRIVATE).edit()
                    shared.putInt(z_2.V, data.interval).apply()
                }
                // A range of 0 is stored but a negative one is skipped; the stored value is sent
                // as range on the next request.
                if (data.range >= 0) {
                    val shared = context.getSharedPreferences(z_2.T, Context.MODE_PRIVATE).edit()
                    shared.putInt(z_2.U, data.range).apply()
                }

                /* update user status */
                UserStatusStore.getInstance().updateUserStatus(
                    locationDistanceThreshold = data.locationDistanceThreshold,
                    maskBeaconId = data.maskBeaconId,
                    maskRssi = data.maskRssi,
                    attributeParams   = data.attributeParams
                )

                /* save holiday */
                val holidays = data.holiday
                // Holidays, contents and user groups are each handed to their store with no local
                // filtering.
                HolidayStore.getInstance().saveHolidays(holidays)

                /* save contents */
                val store: BeaconDataStore = BeaconDataStore.getInstance()
                store.saveContents(data.contents)
                store.saveUserGroups(data.usergroups)

                // Group 0 is deleted separately
                val sqLiteUtility = store.dbManager
                synchronized(sqLiteUtility.lock) {
                    var db: SQLiteDatabase? = null
                    try {
                        db = SqliteManager.getDatabase(sqLiteUtility).writableDatabase
                        db.beginTransaction()
                        // Row _id 0 of BeaconGroup is removed in its own transaction; if that
                        // fails it rolls back, but saveGroups below still runs.
                        db!!.delete("BeaconGroup", "_id = ?", arrayOf("0"))
                        db.setTransactionSuccessful()
                    } catch (e: Exception) {
                        log("executeTransaction exception: $e")
                    } finally {
                        try {
                            db?.endTransaction()
                        } catch (e: Exception) {
                            log("endTransaction exception: $e")
                        }
                    }
                    db?.close()
                }
                store.saveGroups(data.groups)

                /* save geofence */
                val geofences: List<Geofence> = data.geofences
                val sqLiteUtility2 = store.dbManager
                synchronized(sqLiteUtility2.lock) {
                    var db: SQLiteDatabase? = null
                    try {
                        db = SqliteManager.getDatabase(sqLiteUtility2).writableDatabase
                        db.beginTransaction()
                        // Reset beaconlist_geofence where proximity is 0, then drop rows referenced by neither list
                        val contentValues = ContentValues()
                        // Rows with proximity 0 lose their beacon-list flag, then rows with
                        // neither flag set are deleted; a row with proximity 0, beaconlist 1 and
                        // downloadgroup 0 is cleared and then removed, while rows kept by the
                        // download-group flag stay.
                        contentValues.put("beaconlist_geofence", 0)
                        db.update("GeofenceInfo", contentValues, "proximity = 0", null)
                        db.delete("GeofenceInfo", "beaconlist_geofence = 0 and downloadgroup_geofence = 0", null)
                        for (geofence in geofences) {
                            val id = geofence.geofenceId

                            var db_geofence = GeofenceInfo()
                            // An existing row is read first so columns not set below keep their
                            // stored values; otherwise a fresh GeofenceInfo supplies defaults.
                            val cursor = db.rawQuery("SELECT * from GeofenceInfo WHERE _id = ?", arrayOf(id.toString()))
                            cursor.use {
                                if (cursor.count > 0) {
                                    cursor.moveToFirst()
                                    db_geofence = BeaconDataStore.readGeofence(db, cursor)
                                }
                            }

                            db_geofence.id = id //_id
                            db_geofence.name = geofence.name //name
                            db_geofence.latitude = geofence.latitude //latitude
                            db_geofence.longitude = geofence.longitude //longitude
                            db_geofence.altitude = geofence.altitude //altitude
                            db_geofence.radius = geofence.radius //radius
                            db_geofence.groupIds = geofence.groups //groups
                            db_geofence.beaconlistGeofence = true
                            val contentValues2 = db_geofence.toContentValues()
                            // Replaces by _id; a throw skips setTransactionSuccessful, so the
                            // reset, delete and every geofence write roll back together.
                            db.replaceOrThrow("GeofenceInfo", null, contentValues2)
                        }
                        db.setTransactionSuccessful()
                    } catch (e: Exception) {
                        log("executeTransaction exception: $e")
                    } finally {
                        try {
                            db?.endTransaction()
                        } catch (e: Exception) {
                            log("endTransaction exception: $e")
                        }
                    }
                    db?.close()
                }

                /* save beacon */
                val beacons = data.beacons
                // Beacons are saved after groups and geofences, in their own call to the store.
                store.saveBeacons(beacons)

                /* update user status of location */
                UserStatusStore.getInstance().updateUserStatus(
                    beaconUpdateLon = userStatus.lastLon,
                    beaconUpdateLat = userStatus.lastLat,
                    lastBeaconListUpdateTime = System.currentTimeMillis()
                )
            }
        }

        // Also reached when the response has no data, which counts as success with nothing stored.
        runningMonitoringBeaconsWorker = "stop"
        return Result.success()
    }

    /**
     * Does nothing; messages passed to it are dropped.
     */
    private fun log(text: String) {
        // Debug output; no-op in this build.
    }
}
