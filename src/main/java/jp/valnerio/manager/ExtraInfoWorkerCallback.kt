/*
 * Watches the extra-info registration worker. SUCCEEDED resets extra1 and extra2 on the manager to
 * null, while FAILED logs the reason and keeps both values; a null WorkInfo is ignored.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.registerextrainfo.RegisterExtraInfoOutputKeys

class ExtraInfoWorkerCallback(private val bbManager: BbManager) : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v(
                "Manager",
                "enqueueSendExtraInfo() RegisterExtraInfoWorker state -> $workState"
            )
            if (workState == WorkInfo.State.SUCCEEDED) {
                // ApiKeyWorkerCallback registers extra info only while both values are non-null.
                // Clearing them here stops a later API key success from sending them again, while
                // after a failure they stay and are sent on the next success.
                bbManager.extra1 = null
                bbManager.extra2 = null
            } else if (workState == WorkInfo.State.FAILED) {
                Log.v(
                    "Manager",
                    "enqueueSendExtraInfo() Reason -> " + workInfo.outputData.getString(
                        RegisterExtraInfoOutputKeys.FAILURE_REASON.key
                    )
                )
            }
        }
    }
}
