/*
 * Registers a device token with the server as a WorkManager job. doWork checks the attempt count,
 * API-key authorization and terms agreement, reads the token, posts it with the user id and API
 * key, and passes the JSON reply to onPostExecute, which maps it to success, retry or failure.
 */
package jp.valnerio.worker.api.devicetoken

import android.content.Context
import androidx.activity.z_2
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.selvorio.BeaconDatabaseAccess
import app.util.HttpUtil
import org.json.JSONObject

//デバイストークン登録API呼出
class DeviceTokenWorker (
        private val context: Context,
        workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {

    companion object {
        // workName
        const val NAME = "jp.valnerio.worker.api.apikey.DeviceTokenWorker"
        private const val TAG = "DeviceTokenWorker"
    }

    init {
        BeaconDatabaseAccess.appContext = context
    }

    override fun doWork(): Result {
        // runAttemptCount starts at 0, so runs 0 through 10 go ahead; the twelfth run (count 11)
        // fails for good with a reason instead of retrying.
        if (runAttemptCount > 10) {
            val outputData = Data.Builder()
                    .putString(DeviceTokenOutputKeys.FAILURE_REASON.key, "Limit retry.")
                    .build()
            return Result.failure(outputData)
        }
        // リクエスト情報の取得
        val settings = BbSettingsStore.instance.settings
        val userStatus = UserStatusStore.instance.userStatus
        val config = SdkConfigStore.instance.loadConfig()
        // Both unmet preconditions return retry, not failure, so the job keeps waiting until the
        // attempt limit above is reached.
        if (userStatus.apikeyAuthorized != 1) {
            // apiキーの認可が未取得
            return Result.retry()
        } else if (settings.agreementTimeStamp <= 0 && !config.isAgreementNotRequired) {
            // 利用規約に同意がない
            return Result.retry()
        }
        val token: String? = inputData.getString(DeviceTokenInputKeys.TOKEN.key)
        // Retrying cannot supply a missing token, so the job fails at once.
        if (token == null) {
            val outputData = Data.Builder()
                    .putString(DeviceTokenOutputKeys.FAILURE_REASON.key, "Not found token.")
                    .build()
            return Result.failure(outputData)
        }
        val param = "token=$token&userdevice_id=${settings.userId}&key=${settings.apiKey}"
        val response = HttpUtil.Poster.postParameter(z_2.o, param)
        return onPostExecute(response)
    }

    // レスポンスのハンドリング
    fun onPostExecute(json: JSONObject?): Result {
        val response = ResponseBody.fromJson(json)
        // A null or unparsable reply is retried, status "ok" in any letter case succeeds, and any
        // other status fails with the server's message.
        return if (response == null) {
            Result.retry()
        } else if (response.status.equals("ok", ignoreCase = true)) {
            Result.success()
        } else {
            val outputData = Data.Builder()
                    .putString(DeviceTokenOutputKeys.FAILURE_REASON.key, response.message)
                    .build()
            Result.failure(outputData)
        }
    }
}
