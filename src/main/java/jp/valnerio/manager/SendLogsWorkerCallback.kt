/*
 * Logs every state of the log-sending worker and, when it fails, the failure reason read with the
 * user-status output key. A null WorkInfo is skipped, and no state triggers further work.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.userstatus.UserStatusOutputKeys

class SendLogsWorkerCallback : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v("Manager", "enqueueSendLogs() SendLogWorker state -> $workState")
            if (workState == WorkInfo.State.FAILED) {
                Log.v(
                    "Manager",
                    "enqueueSendLogs() Reason -> " + workInfo.outputData.getString(
                        UserStatusOutputKeys.FAILURE_REASON.key
                    )
                )
            }
        }
    }
}
