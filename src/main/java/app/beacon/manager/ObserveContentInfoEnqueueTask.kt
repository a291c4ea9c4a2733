/*
 * When run, registers a lifecycle-free observer on the WorkInfo LiveData of the given content info
 * request. Each update goes through a LiveDataCallbackObserver to a ContentInfoStateHandler, which
 * passes completion on to ContentInfoEnqueueTask once the work finishes.
 */
package app.beacon.manager

import jp.valnerio.manager.LiveDataCallbackObserver
import androidx.work.WorkManager as WorkManagerRef

/**
 * Task that observes the state of an enqueued ContentInfoWorker request.
 */
internal class ObserveContentInfoEnqueueTask(
    private val workManager: WorkManagerRef,
    private val request: androidx.work.OneTimeWorkRequest,
    private val owner: BeaconManager,
    private val completion: () -> Unit
) : Runnable {
    override fun run() {
        val liveData = workManager.getWorkInfoByIdLiveData(request.id)
        val stateHandler = ContentInfoStateHandler(owner, completion)
        val observer = LiveDataCallbackObserver(
            stateHandler,
            kind = 1
        )
        liveData.observeForever(observer)
    }
}
