/*
 * Runs as a WorkManager job that posts a form-encoded query to the notified-content endpoint and
 * keeps the raw reply. doWork reads the paging, date and category inputs plus the stored API key
 * and user id. It fails early when either credential is missing, then builds the parameter string
 * and passes the HTTP result to onPostExecute. That method parses the result with ResponseBody.
 * Only when the status is ok does it write the response text into default SharedPreferences under
 * Constants.responseKey through the notifiedContentResponse delegate; every other outcome returns
 * failure with a reason under FAILURE_REASON.
 */
package jp.valnerio.worker.api.content

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.Constants
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.selvorio.BeaconDatabaseAccess
import app.beacon.storage.BbSettingsStore
import app.beacon.preference.StringPreference as PreferenceStringDelegate
import app.util.HttpUtil
import org.json.JSONObject
import java.net.URLEncoder

class NotifiedContentWorker(private val context: Context, workerParameters: WorkerParameters)
    : Worker (context, workerParameters) {
    companion object {
        const val NAME = "jp.valnerio.worker.api.content.NotifiedContentWorker"
        private const val TAG = "NotifiedContentWorker"
    }

    // ---------------------------------
    // SharedPreferences
    // ---------------------------------
    private val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val prefKeyName = Constants.prefKeyName
    private val responseKey = Constants.responseKey
    /**
     * Reads and writes the preference string stored under responseKey, and defaults to an empty
     * string when nothing has been saved.
     */
    var notifiedContentResponse: String by PreferenceStringDelegate(responseKey, pref, "")

    init {
        BeaconDatabaseAccess.appContext = context
    }

    // ----------------------------
    // BUILD POST REQUEST
    // ----------------------------
    override fun doWork(): Result {
        val settings = BbSettingsStore.instance.getSettings()

        // パラメータを取得
        var sendCategory = inputData.getInt(NotifiedContentInputKeys.SEND_CATEGORY.key, 0)
        // Absent ints read as 0. Absent strings read as null and are sent as empty values.
        var page = inputData.getInt(NotifiedContentInputKeys.PAGE.key, 0)
        var pageSize = inputData.getInt(NotifiedContentInputKeys.PAGE_SIZE.key, 0)
        var from = inputData.getString(NotifiedContentInputKeys.FROM.key)
        var to = inputData.getString(NotifiedContentInputKeys.TO.key)
        var userIdType = inputData.getInt(NotifiedContentInputKeys.USER_ID_TYPE.key, 0)
        var extra = inputData.getString(NotifiedContentInputKeys.EXTRA.key)

        // ユーザー情報
        val apiKey = settings.apiKey
        val userDeviceId = settings.userId

        // APIキーが空の場合
        if (apiKey.isEmpty()) {
            return Result.failure(workDataOf(NotifiedContentOutputKeys.FAILURE_REASON.key to "Not found API Key."))
        }

        // ユーザーIDが0の場合
        if (userDeviceId == 0L) {
            return Result.failure(workDataOf(NotifiedContentOutputKeys.FAILURE_REASON.key to "Not found userId."))
        }

        // Only from, to and extra go through URLEncoder; the numeric values and apiKey are
        // appended as they are. For example, page 1, pageSize 20 and a null from give
        // "...&page=1&page_size=20&from=&...".
        var params = "key=" + apiKey
        params = params + "&userdevice_id=" + userDeviceId
        params = params + "&send_category=" + sendCategory
        params = params + "&page=" + page
        params = params + "&page_size=" + pageSize
        params = params + "&from=" + URLEncoder.encode(from ?: "", "UTF-8")
        params = params + "&to=" + URLEncoder.encode(to ?: "", "UTF-8")
        params = params + "&user_id_type=" + userIdType
        params = params + "&extra=" + URLEncoder.encode(extra ?: "", "UTF-8")

        return onPostExecute(HttpUtil.postParameter(Constants.notifiedContentUrl, params))
    }

    // ----------------------------
    // Post Execute
    // ----------------------------
    fun onPostExecute(response: JSONObject?): Result {
        val body = ResponseBody.fromJson(response)

        if (body == null) {
            return Result.failure(workDataOf(NotifiedContentOutputKeys.FAILURE_REASON.key to "response.body is null."))
        }

        // ステータスの判定
        return if (body.status.equals("ok", ignoreCase = true)) {
            // response cannot be null here, because fromJson returns null for null input and that
            // case has already returned failure.
            notifiedContentResponse = response.toString()
            Result.success()
        } else {
            // The server's message, which may be null, becomes the failure reason.
            Result.failure(workDataOf(NotifiedContentOutputKeys.FAILURE_REASON.key to body.message))
        }
    }

}
