/*
 * Logs each state of the image download worker and, on FAILED, the failure reason read from its
 * output data. It holds no manager reference and starts no follow-up work, so no state changes
 * anything beyond the log, and a null WorkInfo is ignored.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.image.ImageDownloadOutputKeys

class ImageDownloadWorkerCallback : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v(
                "Manager",
                "enqueueImageDownloadWorker() ImageDownloadWorker state -> $workState"
            )
            if (workState == WorkInfo.State.FAILED) {
                Log.v(
                    "Manager",
                    "enqueueImageDownloadWorker() Reason -> " + workInfo.outputData.getString(
                        ImageDownloadOutputKeys.FAILURE_REASON.key
                    )
                )
            }
        }
    }
}
