/*
 * Handles each state change of the API key worker. A null WorkInfo is ignored, every other state
 * is logged, and only SUCCEEDED and FAILED lead to action. On success the manager is marked
 * authorized, the app is notified, and follow-up work is queued. On failure the worker's stored
 * reason is turned into either a network or a worker error notification, and states such as
 * RUNNING or CANCELLED are only logged.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.activity.z_2
import androidx.work.WorkInfo
import app.beacon.model.BbNotificationCode as NotificationType
import jp.valnerio.worker.api.apikey.ApiKeyOutputKeys

class ApiKeyWorkerCallback(
    private val bbManager: BbManager,
    private val isForceSent: Boolean
) : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v(
                "Manager",
                "enqueueApiKeyWorker() ApiKeyWorker state -> $workState"
            )
            if (workState == WorkInfo.State.SUCCEEDED) {
                bbManager.apiKeyAuthorized = true
                bbManager.sendNotificationToApp(
                    NotificationType.BB_APIKEY_AUTHORIZED,
                    ""
                )
                // The forced beacon run is queued only when the caller asked for it; group
                // download and the extra-info step run on every success.
                if (isForceSent) {
                    bbManager.enqueueBeaconWork(0)
                }
                bbManager.enqueueDownloadGroups()
                // Both values are copied into locals so that the null checks smart-cast them,
                // since properties of another object cannot be smart-cast. registerExtraInfo runs
                // only when both are non-null.
                val extra1 = bbManager.extra1
                if (extra1 != null) {
                    val extra2 = bbManager.extra2
                    if (extra2 != null) {
                        bbManager.registerExtraInfo(extra1, extra2)
                    }
                }
            } else if (workState == WorkInfo.State.FAILED) {
                Log.v(
                    "Manager",
                    "enqueueApiKeyWorker() Reason -> " + workInfo.outputData.getString(ApiKeyOutputKeys.FAILURE_REASON.key)
                )
                // Only a reason string that exactly equals the z_2.Q constant is reported as a
                // network error; any other reason, or none, becomes a worker error.
                if (workInfo.outputData.getString(ApiKeyOutputKeys.FAILURE_REASON.key) == z_2.Q) {
                    bbManager.sendNotificationToApp(NotificationType.BB_ERROR_NETWORK, "")
                } else {
                    // When no reason was stored, getString returns null and toString() turns it
                    // into the text "null".
                    bbManager.sendNotificationToApp(
                        NotificationType.BB_ERROR_WORKER,
                        workInfo.outputData.getString(ApiKeyOutputKeys.FAILURE_REASON.key)
                            .toString()
                    )
                }
            }
        }
    }
}
