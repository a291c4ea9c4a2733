/*
 * Sends one wildcard beacon sighting to a server and stores the beacon it returns. doWork reads
 * the sighting from input data, checks the stored API key, authorization flag and user id, then
 * posts a form-encoded parameter string. onPostExecute turns the JSON reply into a Result. On an
 * ok reply with data, it saves the reply's contents and groups, then writes one TargetBeaconInfo
 * row in a transaction under the store's lock.
 */
package jp.valnerio.worker.api.wildcardbeacon

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.activity.APIURL
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.UserStatusStore
import app.selvorio.BeaconDatabaseAccess
import app.local.content.LocalTargetBeaconInfo
import app.local.mapping.putToContentValues
import app.util.HttpUtil
import app.util.LibraryUtil
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Date

@Suppress("JoinDeclarationAndAssignment")
class WildcardBeaconWorker(private val context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    /**
     * Sets the shared context on BeaconDatabaseAccess when the worker is constructed, before
     * onPostExecute asks it for a database.
     */
    init {
        BeaconDatabaseAccess.context = context
    }

    override fun doWork(): Result {
        val settings = BbSettingsStore.getInstance().getSettings()
        val userStatus = UserStatusStore.getInstance().getUserStatus()
        val apiKey = settings.apiKey
        val userId = settings.userId

        // A missing input falls back to an empty string, 0 or 0.0 and is still sent, so a sighting
        // with no location is posted as lat=0.0 and lng=0.0.
        val uuid = inputData.getString(WildcardBeaconInputKeys.UUID.key) ?: ""
        val major = inputData.getInt(WildcardBeaconInputKeys.MAJOR.key, 0)
        val minor = inputData.getInt(WildcardBeaconInputKeys.MINOR.key, 0)
        val rssi = inputData.getInt(WildcardBeaconInputKeys.RSSI.key, 0)
        val latitude = inputData.getDouble(WildcardBeaconInputKeys.LATITUDE.key, 0.0)
        val longitude = inputData.getDouble(WildcardBeaconInputKeys.LONGITUDE.key, 0.0)
        val address = inputData.getString(WildcardBeaconInputKeys.ADDRESS.key) ?: ""
        val altitude = inputData.getDouble(WildcardBeaconInputKeys.ALTITUDE.key, 0.0)
        val accuracyHorizontal = inputData.getDouble(WildcardBeaconInputKeys.ACCURACY_HORIZONTAL.key, 0.0)
        val accuracyAltitude = inputData.getDouble(WildcardBeaconInputKeys.ACCURACY_ALTITUDE.key, 0.0)
        val timeLag = inputData.getInt(WildcardBeaconInputKeys.TIMELAG.key, 0)
        val detectedDistance = inputData.getDouble(WildcardBeaconInputKeys.DETECTED_DISTANCE.key, 0.0)
        val deviceModel = LibraryUtil.getDeviceModel()

        // The three checks run in this order, and the first one that fails returns its reason
        // without any network call.
        if (apiKey.isEmpty()) {
            return Result.Failure(
                workDataOf(
                    WildcardBeaconOutputKeys.FAILURE_REASON.key to "Not found API Key."
                )
            )
        }
        if (userStatus.apikeyAuthorized != 1) {
            return Result.Failure(
                workDataOf(
                    WildcardBeaconOutputKeys.FAILURE_REASON.key to "Not authrised."
                )
            )
        }
        if (userId == 0L) {
            return Result.Failure(
                workDataOf(
                    WildcardBeaconOutputKeys.FAILURE_REASON.key to "Not found userId."
                )
            )
        }

        // Values are joined in their Kotlin string form: major 5 and latitude 35.0 give "&major=5"
        // and "&lat=35.0". Only the address and the device model go through URLEncoder with UTF-8,
        // so a space in the address becomes "+".
        val params: String =
            (("uuid=" + uuid).toString() + "&major="
                    + major + "&minor=" + minor) + "&rssi=" + rssi + "&lat=" + latitude +
                    "&lng=" + longitude +
                    "&address=" + URLEncoder.encode(address, "UTF-8") + "&userdevice_id=" + userId +
                    ("&key=" + apiKey) + "&alt=" + altitude + "&acch=" + accuracyHorizontal +
                    "&acca=" + accuracyAltitude + "&timelag=" + timeLag +
                    "&detected_distance=" + detectedDistance + "&finder=" + URLEncoder.encode(deviceModel, "UTF-8")

        // Whatever the post returns, including null, goes to onPostExecute with the request values
        // that the stored row needs.
        val json: JSONObject? = HttpUtil.Poster.postParameter(APIURL.APIKEY_WILDCARD_BEACON, params)
        return onPostExecute(json, uuid, major, minor, address, latitude, longitude)
    }

    /**
     * Maps the parsed reply to a Result. A null body fails. A non-ok status, or ok without data,
     * succeeds with beacon id 0. Ok with data succeeds with data.beaconId unless the database
     * write threw.
     */
    fun onPostExecute(
        json: JSONObject?,
        uuid: String,
        major: Int,
        minor: Int,
        address: String,
        latitude: Double,
        longitude: Double
    ): Result {
        val response: ResponseBody? = ResponseBody.fromJson(json)
        if (response == null) {
            return Result.Failure(
                workDataOf(
                    WildcardBeaconOutputKeys.FAILURE_REASON.key to "response.body is null."
                )
            )
        }

        // The status comparison ignores case, so "OK" also counts.
        if (response.status.equals("ok", true)) {
            val data: ResponseData? = response.data
            if (data == null) {
                return Result.Success(
                    workDataOf(WildcardBeaconOutputKeys.SUCCESS_BEACON_ID.key to 0)
                )
            }
            val beaconDataStore = BeaconDataStore.getInstance()
            // These saves run before the transaction below is opened and are not part of it.
            beaconDataStore.saveContents(data.contents)
            beaconDataStore.saveUserGroups(data.usergroups)
            beaconDataStore.saveGroups(data.groups)
            var storeError: Exception? = null
            beaconDataStore.run {
                dbManager.run {
                    // lock, dbManager and this resolve through the nested run scopes. Holding lock
                    // keeps this read-then-replace apart from other code that synchronizes on the
                    // same object.
                    synchronized(lock) {
                        var db: SQLiteDatabase? = null
                        try {
                            db = BeaconDatabaseAccess.getDatabase(this).writableDatabase
                            db.beginTransaction()

                            var values: LocalTargetBeaconInfo = LocalTargetBeaconInfo()

                            // すでにDB内に格納されているか調べ、格納済みならデータ保持
                            val query: String = "SELECT * from TargetBeaconInfo WHERE _id = ?"
                            val cursor: Cursor = db.rawQuery(query, arrayOf("" + data.beaconId))
                            // An existing row with the server's beacon id is loaded first, so
                            // fields not set below keep their stored values; otherwise a fresh
                            // LocalTargetBeaconInfo is used.
                            if (cursor.count > 0) {
                                cursor.moveToFirst()
                                values = BeaconDataStore.readBeacon(db, cursor)
                            }
                            cursor.close()

                            values.id = data.beaconId
                            values.name = data.name
                            values.uuid = LibraryUtil.formatUuid(uuid)
                            values.major = major
                            values.minor = minor
                            values.address = address
                            values.lastDetected = Date()
                            // A non-empty groupIds marks the beacon as a target (1); an empty one
                            // gives 0.
                            values.targetBeacon = if (data.groupIds.length > 0) 1 else 0
                            values.latitude = data.latitude
                            values.longitude = data.longitude
                            values.altitude = data.altitude
                            values.proximity = data.proximity
                            values.attributesJson = data.attributesJson
                            values.wildcardDetected = true
                            values.groupIds = data.groupIds
                            values.downloadGroupBeacon = false
                            values.beaconlistBeacon = true

                            // replaceOrThrow deletes any row that conflicts on a unique key and
                            // inserts this one; any error throws and is recorded in storeError.
                            db.replaceOrThrow(
                                "TargetBeaconInfo",
                                null,
                                values.putToContentValues()
                            )
                            db.setTransactionSuccessful()

                        } catch (e: Exception) {
                            storeError = e
                        } finally {
                            try {
                                // endTransaction rolls back unless setTransactionSuccessful ran,
                                // and its own exception is swallowed so that close still runs.
                                db?.endTransaction()
                            } catch (e: Exception) {
                            }
                        }
                        db?.close()
                    }
                }
            }
            // A write that did not commit fails the query, so the beacon waits as unqueried.
            if (storeError != null) {
                return Result.Failure(workDataOf(WildcardBeaconOutputKeys.FAILURE_REASON.key to storeError.toString()))
            }
            return Result.Success(
                workDataOf(
                    WildcardBeaconOutputKeys.SUCCESS_BEACON_ID.key to data.beaconId
                )
            )
        } else {
            // A non-ok status is still reported as success, with beacon id 0 and nothing stored.
            return Result.Success(
                workDataOf(
                    WildcardBeaconOutputKeys.SUCCESS_BEACON_ID.key to 0
                )
            )
        }
    }

    companion object {
        /**
         * A fixed name string for this worker, written as a literal rather than taken from the
         * class.
         */
        const val NAME = "jp.valnerio.worker.api.apikey.WildcardBeaconWorker"
        private const val TAG = "WildcardBeaconWorker"
    }
}
