/*
 * Logs each state of the periodic worker and, on FAILED, the failure reason stored under the
 * user-status output key. A null WorkInfo is skipped, and no state starts other work or touches
 * shared state.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.userstatus.UserStatusOutputKeys

class PeriodicWorkerCallback : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v(
                "Manager",
                "enqueuePeriodicWorker() PeriodicWorker state -> $workState"
            )
            if (workState == WorkInfo.State.FAILED) {
                Log.v(
                    "Manager",
                    "enqueuePeriodicWorker() Reason -> " + workInfo.outputData.getString(
                        UserStatusOutputKeys.FAILURE_REASON.key
                    )
                )
            }
        }
    }
}
