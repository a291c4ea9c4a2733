/*
 * Registers a forever observer on one work request's WorkInfo LiveData and routes every update
 * through LiveDataCallbackObserver into an ApiKeyWorkerCallback built with the given isForceSent.
 */
package jp.valnerio.manager

import androidx.work.WorkRequest
import jp.valnerio.manager.LiveDataCallbackObserver as WorkInfoObserver
import androidx.work.WorkManager as WorkManagerRef

class EnqueueWorkRunnable(
    private val workManager: WorkManagerRef,
    private val workRequest: WorkRequest,
    private val bbManager: BbManager,
    private val isForceSent: Boolean
) : Runnable {
    override fun run() {
        // LiveData.observeForever must be called on the main thread, so run() has to execute
        // there. The observer has no lifecycle owner and stays attached until it is removed.
        workManager.getWorkInfoByIdLiveData(workRequest.id)
            .observeForever(WorkInfoObserver(ApiKeyWorkerCallback(bbManager, isForceSent), 1))
    }
}
