/*
 * When run, subscribes a WorkerStateObserver, wrapping a WorkerStateHandler built from the owner,
 * to the given request's WorkInfo LiveData via observeForever. It therefore has to run on the main
 * thread.
 */
package app.beacon.manager

import jp.valnerio.manager.WorkerStateHandler
import jp.valnerio.manager.WorkerStateObserver
import androidx.work.WorkManager as WorkManagerRef

internal class ObserveWorkerEnqueueTask(
    private val workManager: WorkManagerRef,
    private val request: androidx.work.OneTimeWorkRequest,
    private val owner: BeaconManager
) : Runnable {
    override fun run() {
        val liveData = workManager.getWorkInfoByIdLiveData(request.id)
        val lambda = WorkerStateHandler(owner, 1)

        liveData.observeForever(
            WorkerStateObserver(
                lambda,
                kind = 1
            )
        )
    }
}
