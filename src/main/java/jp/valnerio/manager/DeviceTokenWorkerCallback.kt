/*
 * Tracks the device token worker. Each non-null state is logged, a FAILED state also logs the
 * worker's failure reason, and SUCCEEDED overwrites the manager's deviceToken with an empty
 * string.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.devicetoken.DeviceTokenOutputKeys

class DeviceTokenWorkerCallback(private val bbManager: BbManager) : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        if (workInfo != null) {
            val workState = workInfo.state
            Log.v(
                "Manager",
                "enqueueDeviceToken() DeviceTokenWorker state -> $workState"
            )
            // A failure leaves deviceToken untouched, so the same value is still held on the
            // manager afterwards.
            if (workState == WorkInfo.State.FAILED) {
                Log.v(
                    "Manager",
                    "enqueueDeviceToken() Reason -> " + workInfo.outputData.getString(
                        DeviceTokenOutputKeys.FAILURE_REASON.key
                    )
                )
            } else if (workState == WorkInfo.State.SUCCEEDED) {
                // Only a successful send clears the stored token.
                bbManager.deviceToken = ""
            }
        }
    }
}
