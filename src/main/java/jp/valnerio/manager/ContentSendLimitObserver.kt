/*
 * Adapts a ContentSendLimitWorkerCallback to a LiveData Observer and passes each emitted WorkInfo
 * through unchanged, null included.
 */
package jp.valnerio.manager

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class ContentSendLimitObserver(private val callback: ContentSendLimitWorkerCallback)
    : Observer<WorkInfo?> {
    override fun onChanged(workInfo: WorkInfo?) {
        callback(workInfo)
    }
}
