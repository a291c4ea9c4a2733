/*
 * Handles state changes for two different workers, chosen by kind. With kind 0, target must be a
 * BbManager: the handler follows the beacon monitoring worker and launches
 * EnqueueMonitoringBeaconCoroutine on defaultScope after each success. With any other kind, target
 * must be a BeaconManager: once the content send limit worker finishes, whether it succeeded or
 * failed, ContentSendLimitTask runs on beaconScope. In both modes failure reasons are read with
 * the user-status output key, and a null WorkInfo is ignored.
 */
package jp.valnerio.manager

import android.util.Log
import androidx.work.WorkInfo
import jp.valnerio.worker.api.userstatus.UserStatusOutputKeys
import kotlinx.coroutines.launch
import app.beacon.manager.BeaconManager
import app.beacon.manager.ContentSendLimitTask

class WorkerStateHandler<T : Any>(
    private val target: T,
    private val kind: Int
) : ((WorkInfo?) -> Unit) {
    override operator fun invoke(workInfo: WorkInfo?) {
        when (kind) {
            0 -> {
                // The cast runs before the null check, so a target of the wrong type throws
                // ClassCastException even when workInfo is null; the same holds for the
                // BeaconManager cast below.
                val bbManager = target as BbManager
                if (workInfo != null) {
                    val workState = workInfo.state
                    Log.v(
                        "Manager",
                        "enqueueMonitoringBeacon() BeaconWorker state -> $workState"
                    )
                    if (workState == WorkInfo.State.SUCCEEDED) {
                        // Only success launches EnqueueMonitoringBeaconCoroutine; a failure logs
                        // its reason and launches nothing.
                        bbManager.defaultScope.launch(
                            block = EnqueueMonitoringBeaconCoroutine(bbManager)
                        )
                    } else if (workState == WorkInfo.State.FAILED) {
                        Log.v(
                            "Manager",
                            "enqueueMonitoringBeacon() Reason -> " + workInfo.outputData.getString(
                                UserStatusOutputKeys.FAILURE_REASON.key
                            )
                        )
                    }
                }

            }
            else -> {
                val beaconManager = target as BeaconManager

                if (workInfo != null) {
                    val workState = workInfo.state
                    Log.v(
                        "Manager",
                        "enqueueContentSendLimit() ContentSendLimitWorker state -> $workState"
                    )
                    // Both terminal outcomes lead to the task, but CANCELLED and unfinished states
                    // do not.
                    if (workState == WorkInfo.State.SUCCEEDED || workState == WorkInfo.State.FAILED) {
                        if (workState == WorkInfo.State.FAILED) {
                            Log.v(
                                "Manager",
                                "enqueueContentSendLimit() Reason -> " + workInfo.outputData.getString(
                                    UserStatusOutputKeys.FAILURE_REASON.key
                                )
                            )
                        }
                        // The task is created and run inside the launched coroutine on
                        // beaconScope, so invoke returns without waiting for it.
                        beaconManager.beaconScope.launch {
                            ContentSendLimitTask(beaconManager).run()
                        }
                    }
                }

            }
        }
    }
}
