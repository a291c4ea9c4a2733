/*
 * Handles state updates of a content info work request. Null updates are ignored, and once the
 * work reaches SUCCEEDED or FAILED, a ContentInfoEnqueueTask carrying the completion callback runs
 * in the owner's beaconScope.
 */
package app.beacon.manager

import androidx.work.WorkInfo
import jp.valnerio.worker.api.contentinfo.ContentInfoOutputKeys
import kotlinx.coroutines.launch

/**
 * Handler for content info worker state changes.
 */
internal class ContentInfoStateHandler(
    private val owner: BeaconManager,
    private val completion: () -> Unit
) : (WorkInfo?) -> Unit {
    override fun invoke(state: WorkInfo?) {
        if (state == null) return

        val workState = state.state
        val message = "enqueueContentInfo() ContentInfoWorker state -> $workState"

        // ENQUEUED, RUNNING, BLOCKED and CANCELLED updates fall through without launching
        // anything, so a cancelled request starts no follow-up task.
        if (workState == WorkInfo.State.SUCCEEDED || workState == WorkInfo.State.FAILED) {

            // Failure reason reported by the worker
            if (workState == WorkInfo.State.FAILED) {
                val reason = state.outputData.getString(ContentInfoOutputKeys.FAILURE_REASON.key)
                val reasonMessage = "enqueueContentInfo() Reason -> $reason"
            }

            owner.beaconScope.launch {
                ContentInfoEnqueueTask(completion).run()
            }
        }
    }
}
