/*
 * Watches the content send limit worker. Once the worker ends in either SUCCEEDED or FAILED, it
 * launches ContentSendLimitResetCoroutine on the manager's defaultScope; a failure only adds a log
 * line first. A null WorkInfo is skipped, and other states are only logged.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.userstatus.UserStatusOutputKeys
import kotlinx.coroutines.launch

class ContentSendLimitWorkerCallback(private val bbManager: BbManager) : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v(
                "Manager",
                "enqueueContentSendLimit() ContentSendLimitWorker state -> $workState"
            )
            if (workState == WorkInfo.State.SUCCEEDED || workState == WorkInfo.State.FAILED) {
                if (workState == WorkInfo.State.FAILED) {
                    Log.v(
                        "Manager",
                        "enqueueContentSendLimit() Reason -> " + workInfo.outputData.getString(
                            UserStatusOutputKeys.FAILURE_REASON.key
                        )
                    )
                }
                // The reset runs after success and failure alike, but never for CANCELLED or
                // unfinished states. launch returns at once, so the reset continues on
                // defaultScope after invoke has returned.
                bbManager.defaultScope.launch(
                    block = ContentSendLimitResetCoroutine(bbManager)
                )
            }
        }
    }
}
