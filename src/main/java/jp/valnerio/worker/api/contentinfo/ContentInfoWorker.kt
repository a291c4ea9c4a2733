/*
 * A WorkManager worker that refreshes stored info for a batch of content ids. doWork reads the
 * settings, user status and SDK config stores, then runs four gate checks in a fixed order. The
 * first check that fails returns failure with a text reason under the FAILURE_REASON output key.
 * If every check passes, each id from the CONTENTIDS input array goes to
 * BbNotificationManager.updateContentInfo along with the API key and user id.
 */
package jp.valnerio.worker.api.contentinfo

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import app.beacon.storage.BbSettingsStore
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore

import app.selvorio.BeaconDatabaseAccess

import jp.valnerio.manager.notification.BbNotificationManager

class ContentInfoWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * Assigns the shared static context each time a worker is built, which makes the database
     * access layer usable before doWork runs.
     */
    init {
        BeaconDatabaseAccess.appContext = context
    }

    companion object {
        const val NAME = "jp.valnerio.worker.api.contentinfo.ContentInfoWorker"
        private const val TAG = "ContentInfoWorker"
    }

    override fun doWork(): Result {

        val bbSettings = BbSettingsStore.getInstance().getSettings()
        val status = UserStatusStore.getInstance().getUserStatus()
        val config = SdkConfigStore.getInstance().loadConfig()

        val apikey = bbSettings.apiKey
        val userId = bbSettings.userId
        if (apikey.isEmpty()) {
            val failureReason = ContentInfoOutputKeys.FAILURE_REASON.key to "Not found API Key."
            val outputData = workDataOf(failureReason)
            return Result.failure(outputData)
        }

        // The checks run in order, so the first failing one decides the reason. With an empty key
        // and authorization 0, the result is "Not found API Key."
        if (status.apikeyAuthorized != 1) {
            val failureReason = ContentInfoOutputKeys.FAILURE_REASON.key to "Not authrised."
            val outputData = workDataOf(failureReason)
            return Result.failure(outputData)
        }

        if (userId == 0L) {
            val failureReason = ContentInfoOutputKeys.FAILURE_REASON.key to "Not found userId."
            val outputData = workDataOf(failureReason)
            return Result.failure(outputData)
        }

        // A zero agreement timestamp blocks the work only when the config marks agreement as
        // required.
        if (bbSettings.agreementTimeStamp == 0L && !config.isAgreementNotRequired) {
            val failureReason = ContentInfoOutputKeys.FAILURE_REASON.key to "Not agree to the terms."
            val outputData = workDataOf(failureReason)
            return Result.failure(outputData)
        }

        val contentIds = inputData.getLongArray(ContentInfoInputKeys.CONTENTIDS.key)
        // A missing array leads to no calls and still returns success. The results of
        // updateContentInfo are not checked.
        contentIds?.forEach { contentId ->
            BbNotificationManager.getInstance(context).updateContentInfo(apikey, userId, contentId)
        }

        return Result.success()
    }
}
