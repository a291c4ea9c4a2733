/*
 * Reads the state of each non-null WorkInfo update from the conditional-content worker and ignores
 * null updates.
 */
package app.beacon.manager

import androidx.work.WorkInfo

internal class ConditionalContentStateLogger : (WorkInfo?) -> Unit {
    override fun invoke(workInfo: WorkInfo?) {
        if (workInfo == null) {
            return
        }
        val state = workInfo.state
        "enqueueCheckConditionalContent() ConditionalContentWorker state -> $state"
    }
}
