/*
 * Watches the user status worker. SUCCEEDED launches LocationRequestRefreshCoroutine on the
 * manager's defaultScope and FAILED logs the reason, while a null WorkInfo leads to nothing and
 * any other state only to logging.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.userstatus.UserStatusOutputKeys
import kotlinx.coroutines.launch

class UserStatusWorkerCallback(private val bbManager: BbManager) : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v(
                "Manager",
                "enqueueUserStatus() UserStatusWorker state -> $workState"
            )
            if (workState == WorkInfo.State.SUCCEEDED) {
                // The refresh is launched and not awaited, so invoke returns before it runs; a
                // failed status update never triggers it.
                bbManager.defaultScope.launch(block = LocationRequestRefreshCoroutine(bbManager))
            } else if (workState == WorkInfo.State.FAILED) {
                Log.v(
                    "Manager",
                    "enqueueUserStatus() Reason -> " + workInfo.outputData.getString(
                        UserStatusOutputKeys.FAILURE_REASON.key
                    )
                )
            }
        }
    }
}
