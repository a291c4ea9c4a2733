/*
 * Checks with the server whether each locally stored content item has reached its send limit, and
 * keeps the answer in the ExceededLimitContent table. doWork checks the settings, the stored
 * contents and the stored expiry. It then splits the content ids into batches and posts each batch
 * through requestCheckContentSendLimit. onPostExecute parses each reply and adds its results to
 * two instance fields, which doWork writes to the table and to the user status only after every
 * batch has succeeded. A companion flag, checked and set under a lock, stops two workers in the
 * same process from refreshing at once.
 */
package jp.valnerio.worker.api.contentsendlimit

import android.content.ContentValues
import android.content.Context
import androidx.activity.z_2
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.selvorio.BeaconDatabaseAccess
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.notification.BbNotificationManager
import org.json.JSONObject
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.UserStatusStore
import app.util.HttpUtil

class ContentSendLimitWorker(
    private val context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {

    private val bbManager: BbManager = BbManager.getInstance(context)
    private val notificationManager: BbNotificationManager = BbNotificationManager.getInstance(context)
    /**
     * Filled by onPostExecute across all batches and read once by doWork after the loop, so doWork
     * must reset them at the start of each run.
     */
    private var exceededLimitContentIdsTmp: MutableList<Long> = ArrayList()
    private var contentSendLimitExpiresTmp: Int? = null

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var userId = 0L
    private var key = ""

    init {
        BeaconDatabaseAccess.appContext = context
    }

    override fun doWork(): androidx.work.ListenableWorker.Result {

        val store = BbSettingsStore.getInstance()
        val settings = store.settings
        val key = settings.apiKey
        val userId = settings.userId

        // Each early exit reports its reason under FAILURE_REASON so that whoever observes the
        // work can read why it failed.
        if(key.isEmpty())
        {
            return androidx.work.ListenableWorker.Result.failure(
                workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "Not found API Key.")
            )
        }

        if(userId == 0L)
        {
            return androidx.work.ListenableWorker.Result.failure(
                workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "Not found userId.")
            )
        }

        //check exists contents
        val contentIds = BeaconDataStore
            .getInstance()
            .getAllContents()
            .map { it.localId }

        // With no contents there is nothing to check, so the run succeeds and leaves the table and
        // the expiry as they are.
        if(contentIds.isEmpty())
        {
            //not set Content
            return androidx.work.ListenableWorker.Result.success()
        }

        val now = UserStatusStore.getInstance().getUserStatus().contentSendLimitExpires
        // The stored value is an expiry time in seconds, so it is compared with the clock divided
        // by 1000; for example, an expiry of 1000 at a current time of 900 s skips the request.
        if(System.currentTimeMillis() / 1000 < now)
        {
            return androidx.work.ListenableWorker.Result.success()
        }

        // The check and the set happen together under the companion's lock, so a second run in
        // this process fails with "updating." and does not interleave with the temporary fields.
        synchronized(ContentSendLimitWorker) {
            if(isUpdatingExceededContentIds)
            {
                return androidx.work.ListenableWorker.Result.failure(
                    workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "updating.")
                )
            }
            isUpdatingExceededContentIds = true
        }
        exceededLimitContentIdsTmp.clear()
        contentSendLimitExpiresTmp = null

        //get server info
        var count = 0
        while(true)
        {
            // This takes batches of at most z_2.K ids; for example, with 250 ids and a limit of
            // 100, the sizes are 100, 100 and 50, then 0 ends the loop.
            val size = if(count + z_2.K > contentIds.size)
            {
                contentIds.size - count
            } else{
                 z_2.K
            }
            if(size == 0)
            {
                break
            }

            val splitContentIds = contentIds.subList(count, count + size)
            val result = requestCheckContentSendLimit(key, userId, splitContentIds)

            // exists error
            if(result is ListenableWorker.Result.Failure)
            {
                // The flag is cleared before the early return, because otherwise every later run
                // would fail with "updating.".
                isUpdatingExceededContentIds = false
                return androidx.work.ListenableWorker.Result.failure(
                    workDataOf(ContentSendLimitOutputKeys.FAILURE_REASON.key to "error. $result")
                )
            }
            count += size
        }

        val storeA = BeaconDataStore.getInstance()
        // This is reached only when every batch has succeeded, so the old rows are replaced with
        // the full list gathered from all batches, never with a partial one.
        storeA.dbManager.executeTransaction { db ->
            //正常に返ってきた場合は、受け取ったlimit情報で更新する
            db.delete("ExceededLimitContent", "", arrayOf())
            exceededLimitContentIdsTmp.forEach{ contentId ->
                val values = ContentValues()
                values.put("exceededLimitContentId", contentId)
                db.insertOrThrow("ExceededLimitContent", null, values)
            }
        }
        // Each batch overwrites the expiry, so the last successful reply that carried data decides
        // it; if no reply had data, the stored expiry stays as it was.
        contentSendLimitExpiresTmp?.let { UserStatusStore.getInstance().updateUserStatus(contentSendLimitExpires = it) }

        isUpdatingExceededContentIds = false
        return androidx.work.ListenableWorker.Result.success()
    }

    fun requestCheckContentSendLimit(key: String,
                                     userDeviceId: Long,
                                     contentIds: List<Long>): androidx.work.ListenableWorker.Result {

        // This builds a form body such as key=abc&userdevice_id=42&content_ids=1,2,3 for one
        // batch.
        var paramsBuilder = StringBuilder()
            .append("key=$key")
            .append("&")
            .append("userdevice_id=$userDeviceId")
            .append("&")
            .append("content_ids=${contentIds.joinToString(separator = ",")}")

        return onPostExecute(
            HttpUtil.postParameter(z_2.t, paramsBuilder.toString()))
    }

    /**
     * This turns one reply into a Result. A null or unparsable body and a status other than "ok"
     * (compared without regard to case) give failure, and only an ok reply adds to the temporary
     * fields.
     */
    fun onPostExecute(jsonObject: JSONObject?): androidx.work.ListenableWorker.Result {
        val response = ResponseBody.fromJson(jsonObject) ?: return androidx.work.ListenableWorker.Result.failure(
            workDataOf(
                ContentSendLimitOutputKeys.FAILURE_REASON.key to "response.body is null."
            )
        )
        if (response.status.equals("ok", ignoreCase = true)) {
            // success
            response.data?.sendLimits?.forEach {
                // Only ids that were flagged are kept, so an id the reply leaves out counts as not
                // exceeded.
                if(it.limitEexceeded)
                {
                    exceededLimitContentIdsTmp.add(it.contentId)
                }
            }
            // The list stays valid until the reply's expiry (s); doWork stores it once the table is replaced.
            response.data?.let { contentSendLimitExpiresTmp = it.expires.toInt() }
            return androidx.work.ListenableWorker.Result.success()
        }
        return androidx.work.ListenableWorker.Result.failure(
            workDataOf(
                ContentSendLimitOutputKeys.FAILURE_REASON.key to response.message
            )
        )
    }

    companion object {
        private const val TAG = "ContentSendLimitWorker"
        /**
         * Resolves to "jp.valnerio.worker.api.ContentSendLimitWorker".
         */
        const val NAME = "jp.valnerio.worker.api." + TAG
        /**
         * This flag is shared by all instances in the process. Volatile makes writes done outside
         * the lock visible to the next run.
         */
        @Volatile
        var isUpdatingExceededContentIds = false
    }
}
