/*
 * Adapts a WorkerStateHandler to a LiveData Observer for WorkInfo. Both when branches invoke the
 * handler, so each update, null included, reaches it unchanged, and the handler's own kind decides
 * what happens.
 */
package jp.valnerio.manager

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class WorkerStateObserver(
    private val callback: WorkerStateHandler<*>,
    private val kind: Int
) : Observer<WorkInfo?> {
    override fun onChanged(value: WorkInfo?) {
        when (kind) {
            0 -> {
                callback(value)
            }
            else -> {
                callback(value)
            }
        }
    }
}
