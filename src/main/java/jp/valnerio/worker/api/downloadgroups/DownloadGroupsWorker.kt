/*
 * Runs as a WorkManager job that fetches the download-group list for the registered device and
 * stores it locally. doWork checks stored settings and user status in a fixed order: API key
 * present, key authorized, device registered, then cached data expired. The first unmet check
 * returns failure with a reason under FAILURE_REASON. Otherwise it posts the key and device id and
 * hands the JSON to onPostExecute. An "ok" response with data runs one transaction that clears
 * download-group flags and deletes unused rows, then saves contents, user groups and groups, and
 * records the new expiry.
 */
package jp.valnerio.worker.api.downloadgroups

import android.content.Context

import androidx.activity.ApiEndpoints
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import app.selvorio.BeaconDatabaseAccess

import org.json.JSONObject

import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.UserStatusStore

import app.util.HttpUtil

class DownloadGroupsWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    companion object {
        const val NAME = "jp.valnerio.worker.api.apikey.DownloadGroupsWorker"
        private const val TAG = "DownloadGroupsWorker"
    }

    init {
        // Assigned when the worker is constructed, so it is set before doWork reads any store.
        BeaconDatabaseAccess.appContext = context
    }

    override fun doWork(): Result {
        val settings = BbSettingsStore.getInstance().getSettings()
        val status = UserStatusStore.getInstance().getUserStatus()

        val apiKey = settings.apiKey
        val userId = settings.userId
        if (apiKey.isEmpty()) {
            val output = workDataOf(DownloadGroupsOutputKeys.FAILURE_REASON.key to "Not found API Key.")
            return Result.failure(output)
        }
        // Only a value of exactly 1 counts as authorized; any other value fails here.
        if (status.apikeyAuthorized != 1) {
            val output = workDataOf(DownloadGroupsOutputKeys.FAILURE_REASON.key to "Not authorized.")
            return Result.failure(output)
        }
        if (settings.userId == 0L) {
            val output = workDataOf(DownloadGroupsOutputKeys.FAILURE_REASON.key to "Not register device.")
            return Result.failure(output)
        }
        // Expiry is compared in seconds; for example, now 1000 with expires 1200 returns failure
        // with the skip reason rather than a retry.
        val now = System.currentTimeMillis() / 1000
        if (now < status.downloadgroupsExpires) {
            val message = "skip (now < expires)"
            val output = workDataOf(DownloadGroupsOutputKeys.FAILURE_REASON.key to message)
            return Result.failure(output)
        }

        val params = "key=${apiKey}&userdevice_id=${userId}"
        // A null result reaches onPostExecute, where ResponseBody.fromJson turns it into the
        // null-body failure.
        val postResult = HttpUtil.postParameter(ApiEndpoints.DOWNLOADGROUPS_API, params)
        return onPostExecute(postResult)
    }

    /**
     * The status is compared case-insensitively; any other status passes the server message
     * through as the failure reason, even when that message is null.
     */
    fun onPostExecute(result: JSONObject?): Result {
        val response = ResponseBody.fromJson(result)
        if (response == null) {
            val message = "response.body is null."
            val output = workDataOf(DownloadGroupsOutputKeys.FAILURE_REASON.key to message)
            return Result.failure(output)
        }
        if (response.status.equals("ok", ignoreCase = true)) {
            val d = response.data
            if (d != null) {
                BeaconDataStore.getInstance().run {
                    // Reset the download-group flags, then drop entries that no list refers to any more
                    BeaconDataStore.getInstance().databaseAccess.executeTransaction { db ->
                        db.execSQL(
                            """
            UPDATE TargetBeaconInfo
            SET downloadgroup_beacon = 0
            WHERE downloadgroup_beacon = 1
            AND _id NOT IN (
                SELECT beacon_id
                FROM CachedBeacon
            )
        """)
                        // Geofences lose the download-group flag only when proximity is 0; others
                        // keep it and so survive the deletes below.
                        db.execSQL(
                            """
            UPDATE GeofenceInfo
            SET downloadgroup_geofence = 0
            WHERE downloadgroup_geofence = 1
            AND proximity = 0
        """)
                        // Only rows with both flags at 0 are removed, so beacons still listed in
                        // CachedBeacon stay, since the first update left their flag set.
                        db.delete("TargetBeaconInfo", "beaconlist_beacon = 0 and downloadgroup_beacon = 0", null)
                        db.delete("GeofenceInfo", "beaconlist_geofence = 0 and downloadgroup_geofence = 0", null)
                        // Orphan cleanup runs after the row deletes and inside the same
                        // transaction, so it sees those deletions.
                        BeaconDataStore.deleteOrphanGroup(db)
                        BeaconDataStore.deleteOrphanUserGroup(db)
                        BeaconDataStore.deleteOrphanContent(db)
                    }
                    // These saves run after executeTransaction returns, so they are not part of
                    // the cleanup transaction.
                    saveContents(d.contents)
                    saveUserGroups(d.usergroups)
                    saveDownloadGroups(d.groups)
                }
                // The expiry moves forward only when data is present; an "ok" without data still
                // returns success but keeps the old expiry.
                UserStatusStore.getInstance().updateUserStatus(downloadgroupsExpires = d.expires)
            }
            return Result.success()
        } else {
            val message = response.message
            val output = workDataOf(DownloadGroupsOutputKeys.FAILURE_REASON.key to message)
            return Result.failure(output)
        }
    }
}
