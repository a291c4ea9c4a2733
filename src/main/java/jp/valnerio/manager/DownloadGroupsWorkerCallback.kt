/*
 * Chains image download onto the group download worker. A SUCCEEDED state calls
 * enqueueImageDownload, a FAILED state logs the failure reason, other states are only logged, and
 * a null WorkInfo is ignored.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.downloadgroups.DownloadGroupsOutputKeys

class DownloadGroupsWorkerCallback(private val bbManager: BbManager) : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v(
                "Manager",
                "enqueueScheduledDownloadGroupsWorker() DownloadGroupsWorker state -> $workState"
            )
            if (workState == WorkInfo.State.SUCCEEDED) {
                // Image download is queued only after the groups succeed; a failed or cancelled
                // group download never starts it.
                bbManager.enqueueImageDownload()
            } else if (workState == WorkInfo.State.FAILED) {
                Log.v(
                    "Manager",
                    "enqueueScheduledDownloadGroupsWorker() Reason -> " + workInfo.outputData.getString(
                        DownloadGroupsOutputKeys.FAILURE_REASON.key
                    )
                )
            }
        }
    }
}
