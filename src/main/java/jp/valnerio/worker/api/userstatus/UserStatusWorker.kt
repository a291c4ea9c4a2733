/*
 * Runs as a WorkManager job that sends the stored API key to the server and applies the reply.
 * doWork first checks the key and the authorization flag from the settings and user status stores.
 * It then posts the key and passes the parsed JSON to onPostExecute. That method copies the
 * server's settings into the shared SDK config and writes its row in one transaction under the
 * database helper's lock. After that it records the returned user status code and the check time.
 * A failure carries its reason under FAILURE_REASON, and a failed database write asks for a retry.
 */
package jp.valnerio.worker.api.userstatus

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.activity.z_2
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.selvorio.BeaconDatabaseAccess
import app.converters.toContentValues
import org.json.JSONObject
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.util.HttpUtil

class UserStatusWorker(private val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    companion object {
        const val NAME: String = "jp.valnerio.worker.api.apikey.UserStatusWorker"
        private const val TAG: String = "UserStatusWorker"
    }

    /**
     * Gives the database access object the worker's context when the worker is built, before
     * doWork runs.
     */
    init {
        BeaconDatabaseAccess.appContext = context
    }

    override fun doWork(): Result {
        val config = BbSettingsStore.getInstance().settings
        val userStatus = UserStatusStore.getInstance().userStatus

        // Both guards return failure rather than retry, so no request is sent. Only an
        // apikeyAuthorized value of exactly 1 gets past the second check.
        if (config.apiKey.isEmpty()) {
            val failData: Data = workDataOf( Pair(UserStatusOutputKeys.FAILURE_REASON.key, "Not found API Key.") )
            return Result.failure(failData)
        }
        if (userStatus.apikeyAuthorized != 1) {
            val failData: Data = workDataOf( Pair(UserStatusOutputKeys.FAILURE_REASON.key, "Not authrised.") )
            return Result.failure(failData)
        }

        // The key is added to the parameter string as-is, with no encoding here.
        val params = "key=" + config.apiKey

        // HTTPリクエストを送信
        return onPostExecute(HttpUtil.postParameter(z_2.n, params))
    }

    /**
     * Turns the HTTP reply into the worker result. A null or unparsable reply fails, and so does a
     * status other than "ok". A write that throws asks for a retry. Only a completed write goes on
     * to update the user status.
     */
    fun onPostExecute(jsonData: JSONObject?): Result {
        val body = ResponseBody.fromJson(jsonData)

        if (body == null) {
            val failData: Data = workDataOf( Pair(UserStatusOutputKeys.FAILURE_REASON.key, "response.body is null.") )
            return Result.failure(failData)
        }

        // The match ignores case, so "OK" and "Ok" also count as success.
        if (body.status.equals("ok", ignoreCase = true)) { // "ok"
            val responseData = body.data!!

            val sdkConfigStore = SdkConfigStore.getInstance()
            // Loads the config when it is not yet in memory, so the sdkConfig!! reads below have
            // an object to set.
            if(sdkConfigStore.sdkConfig == null){
                sdkConfigStore.loadConfig()
            }

            var saveFailed = false
            val db = sdkConfigStore.databaseHelper
            // Holding db.lock keeps other holders of the same lock out while the database is
            // opened, written and closed.
            synchronized(db.lock) {
                var sqlDB: SQLiteDatabase? = null
                try {
                    sqlDB = db.openHelper.writableDatabase
                    sqlDB.beginTransaction()

                    // These assignments change the in-memory config first. A rollback restores
                    // only the database row, not these fields. Integer flags become true only for
                    // exactly 1, so 0, 2 or -1 all give false.
                    sdkConfigStore.sdkConfig!!.isDetectSharedBeacon =
                        responseData.enableDetectSharedBeacon == 1
                    sdkConfigStore.sdkConfig!!.isSecurityMode =
                        responseData.enableSecurityMode == 1
                    sdkConfigStore.sdkConfig!!.isAgreementNotRequired =
                        responseData.agreementNotRequired == 1
                    sdkConfigStore.sdkConfig!!.disableBehaviorLog =
                        responseData.disableBehaviorLog == 1
                    sdkConfigStore.sdkConfig!!.scanInterval = responseData.scanInterval
                    sdkConfigStore.sdkConfig!!.scanDuration = responseData.scanDuration
                    sdkConfigStore.sdkConfig!!.correctImm = responseData.correctImm
                    sdkConfigStore.sdkConfig!!.correctNear = responseData.correctNear
                    sdkConfigStore.sdkConfig!!.scanByDistanceInterval =
                        responseData.scanByDistanceInterval
                    sdkConfigStore.sdkConfig!!.disableRealtimeSendlogs =
                        responseData.disableRealtimeSendLogs == 1
                    // A value that is not positive falls back to a default. For example, a server
                    // value of 0 or -5 stores 300, while 120 is kept as 120.
                    sdkConfigStore.sdkConfig!!.locationLogInterval =
                        if (responseData.locationLogInterval <= 0) 300 else responseData.locationLogInterval
                    sdkConfigStore.sdkConfig!!.getStatusInterval =
                        if (responseData.getStatusInterval <= 0) 600 else responseData.getStatusInterval
                    sdkConfigStore.sdkConfig!!.geofenceInterval =
                        if (responseData.geoFenceInterval <= 0) 5 else responseData.geoFenceInterval
                    // This is the same fallback with the test turned round: 0 stores 300 and 45
                    // stays 45.
                    sdkConfigStore.sdkConfig!!.geofenceDuration =
                        if (responseData.geoFenceDuration > 0) responseData.geoFenceDuration else 300
                    sdkConfigStore.sdkConfig!!.maxNumberOfLogs = responseData.maxNumberOfLogs
                    sdkConfigStore.sdkConfig!!.disableLocationOnExitLog =
                        responseData.disableLocationOnExitLog == 1
                    sdkConfigStore.sdkConfig!!.bleScanMode = responseData.bleScanMode
                    sdkConfigStore.sdkConfig!!.locationPriority = responseData.locationPriority
                    sdkConfigStore.sdkConfig!!.locationIntervalMillis =
                        responseData.locationIntervalMillis
                    sdkConfigStore.sdkConfig!!.locationFastestIntervalMillis =
                        responseData.locationFastestIntervalMillis
                    sdkConfigStore.sdkConfig!!.sendLogsInterval = responseData.sendLogsInterval
                    sdkConfigStore.sdkConfig!!.updateBeaconsInterval =
                        responseData.updateBeaconsInterval
                    sdkConfigStore.sdkConfig!!.disableUnlistedBeaconInquiries =
                        responseData.disableUnlistedBeaconInquiries == 1
                    // The default is converted with toLong so that both branches of the if produce
                    // the same type.
                    sdkConfigStore.sdkConfig!!.conditionalContentRequestInterval =
                        if (responseData.conditionalContentRequestInterval <= 0) 300.toLong() else responseData.conditionalContentRequestInterval
                    sdkConfigStore.sdkConfig!!.conditionalContentLocationValidPeriod =
                        responseData.conditionalContentLocationValidPeriod
                    sdkConfigStore.sdkConfig!!.enableDebugMode = responseData.enableDebugMode
                    sdkConfigStore.sdkConfig!!.locationMinUpdateDistanceMeters =
                        responseData.locationMinUpdateDistanceMeters
                    sdkConfigStore.sdkConfig!!.recordUseragentFlg = responseData.recordUseragentFlg
                    sdkConfigStore.sdkConfig!!.recordLocationStayLog =
                        responseData.recordLocationStayLog

                    // Writes the whole config object back to its own row, matched by id. The
                    // number of rows changed is not checked.
                    sqlDB.update(
                        "SdkConfig",
                        sdkConfigStore.sdkConfig!!.toContentValues(),
                        "_id = ?",
                        arrayOf<String?>(sdkConfigStore.sdkConfig!!.id.toString())
                    )

                    // Without this mark, endTransaction in the finally block rolls the update
                    // back.
                    sqlDB.setTransactionSuccessful()
                } catch (e: java.lang.Exception) {
                    // the transaction is rolled back by endTransaction below
                    saveFailed = true
                } finally {
                    // sqlDB stays null if opening the writable database threw, so in that case
                    // there is no transaction to end.
                    if (sqlDB != null) {
                        try {
                            sqlDB.endTransaction()
                        } catch (e: java.lang.Exception) {
                            // ignore
                        }
                    }
                }
                // The database is closed on every pass, inside the lock, whether or not the write
                // succeeded.
                sqlDB?.close()
            }
            // A retry reruns the whole job, so the request is sent again. The user status stays
            // unchanged until a write succeeds.
            if (saveFailed) return Result.retry()

            //UserStatusストアの更新
            UserStatusStore.getInstance().updateUserStatus(
                userStatusCode = responseData.userStatus,
                lastCheckUserStatusTime = System.currentTimeMillis()
            )

            // Reached only when the config write completed without throwing.
            // The user status has already been updated at this point.
            return Result.success()
        } else { // not "ok"
            // The server's message becomes the failure reason. If the message is null, the key is
            // stored with a null value.
            val failData: Data = workDataOf( Pair(UserStatusOutputKeys.FAILURE_REASON.key, body.message) )
            return Result.failure(failData)
        }
    }

}
