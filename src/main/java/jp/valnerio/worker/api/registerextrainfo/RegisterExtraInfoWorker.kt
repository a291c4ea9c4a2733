/*
 * Sends two extra values for the current user to the server in the background and stores them
 * locally once they are accepted. doWork checks the stored settings, the user status and then the
 * input data, failing early with a fixed reason code. If all checks pass, it posts a form-encoded
 * request and hands the JSON reply to onPostExecute, which turns it into success or failure.
 */
package jp.valnerio.worker.api.registerextrainfo

import android.content.Context
import androidx.activity.z_2
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.selvorio.BeaconDatabaseAccess
import org.json.JSONObject
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.UserStatusStore
import app.util.HttpUtil
import java.net.URLEncoder

internal class RegisterExtraInfoWorker( private val context: Context, parameters: WorkerParameters) :
    Worker( context, parameters) {

    init {
        BeaconDatabaseAccess.setAppContext(context)
    }

    /**
     * Maps a missing or unreadable reply to EMPTY_RESPONSE, an "ok" status to saving the sent
     * extras, and any other status to a failure carrying the server's message.
     */
    private fun onPostExecute(result: JSONObject?, extra1: String, extra2: String): Result {

        val responseBody: ResponseBody? = ResponseBody.fromJson(result)

        if (responseBody == null) {
            return Result.failure(
                workDataOf(
                    RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.EMPTY_RESPONSE.key))
        }
        // The comparison ignores case, so "OK" and "ok" both count as success.
        if (responseBody.status.equals(other = "ok", ignoreCase = true)) {
            BbSettingsStore.getInstance().updateSettings(extra1 = extra1, extra2 = extra2)

            // the extras are registered now, so the pending change flag is cleared
            val changedExtra = UserStatusStore.getInstance().getUserStatus().changedExtra
            // Writes only when the flag is set, so an unchanged status is not rewritten.
            if(changedExtra) {
                UserStatusStore.getInstance().updateUserStatus(changedExtra = false)
            }

            return Result.success()
        } else {
            result.toString()
            return Result.failure(
                workDataOf(
                    RegisterExtraInfoOutputKeys.FAILURE_REASON.key to responseBody.message))
        }
    }

    override fun doWork(): Result {

        val settings = BbSettingsStore.getInstance().getSettings()
        val userStatus = UserStatusStore.getInstance().getUserStatus()

        val apiKey = settings.apiKey
        // The checks run in a fixed order, so the first missing piece decides the reason: API key,
        // then authorization, then user id, then the extras.
        if (apiKey.isEmpty()) {
            return Result.failure(
                workDataOf(
                    RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.NO_API_KEY.key))
        }
        // 1 means the API key has been authorized
        if (userStatus.apikeyAuthorized != 1) {
            return Result.failure(
                workDataOf(
                    RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.NOT_AUTHORIZED.key))
        }

        val userId = settings.userId
        // A user id of 0 counts as having no user id.
        if (userId == 0L) {
            return Result.failure(
                workDataOf(
                    RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.NO_USER_ID.key))
        }

        var extra1 = inputData.getString(RegisterExtraInfoInputKeys.EXTRA1.key)
        // Only a missing key fails here; an empty string passes and is sent as it is.
        if (extra1 == null) {
            return Result.failure(
                workDataOf(
                    RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.EMPTY_EXTRA.key))
        }
        var extra2 = inputData.getString(RegisterExtraInfoInputKeys.EXTRA2.key)
        if (extra2 == null) {
            return Result.failure(
                workDataOf(
                    RegisterExtraInfoOutputKeys.FAILURE_REASON.key to RegisterExtraInfoFailureReason.EMPTY_EXTRA.key))
        }

        // The extras are URL-encoded as UTF-8 so characters such as & or = stay inside their
        // field; for example "a&b" becomes "a%26b". The user id and key are not encoded.
        val param = "userdevice_id=$userId&key=$apiKey&extra1=${URLEncoder.encode(extra1, "UTF-8")}&extra2=${URLEncoder.encode(extra2, "UTF-8")}"
        // The reply goes to onPostExecute unchanged, and a null reply ends as EMPTY_RESPONSE
        // there.
        val responseJSON = HttpUtil.postParameter(z_2.u, param)

        return onPostExecute(responseJSON, extra1, extra2)
    }

    companion object {
        private val TAG: String = RegisterExtraInfoWorker::class.java.simpleName
        const val NAME: String = "jp.valnerio.worker.api.apikey.RegisterExtraInfoWorker"
    }
}
