/*
 * When run, attaches a lifecycle-free observer to the WorkInfo LiveData of a wildcard beacon work
 * request. The observer is an OpenChatProgressObserver wrapping a WildcardBeaconStateHandler,
 * which gets every beacon and location value held here. The success or failure tasks it later
 * launches therefore see the same parameters that were captured when the work was enqueued.
 * LiveData's observeForever must be called on the main thread, so run() must run there too.
 */
package app.beacon.manager

import jp.valnerio.manager.OpenChatProgressObserver
import androidx.work.WorkManager as WorkManagerRef

internal class EnqueueWildcardBeaconTask(
    private val workManager: WorkManagerRef,
    private val request: androidx.work.OneTimeWorkRequest,
    private val owner: BeaconManager,
    private val uuid: String,
    private val major: Int,
    private val minor: Int,
    private val address: String,
    private val enabled: Boolean,
    private val duration: Long,
    private val latitude: Double,
    private val longitude: Double,
    private val altitude: Double,
    private val accuracy: Float,
    private val distance: Float,
    private val delayMillis: Long,
    private val count: Int,
    private val threshold: Float,
    private val intervalMillis: Long,
    private val priority: Int
) : Runnable {
    override fun run() {
        // The LiveData is looked up by request id, so this must be the same request instance that
        // was handed to the WorkManager.
        val liveData = workManager.getWorkInfoByIdLiveData(request.id)
        val lambda = WildcardBeaconStateHandler(
            owner,
            uuid,
            major,
            minor,
            address,
            enabled,
            duration,
            latitude,
            longitude,
            altitude,
            accuracy,
            distance,
            delayMillis,
            count,
            threshold,
            intervalMillis,
            priority
        )

        // observeForever has no lifecycle owner, so the observer stays registered until it is
        // explicitly removed.
        liveData.observeForever(
            OpenChatProgressObserver(
                lambda,
                kind = 1
            )
        )
    }
}
