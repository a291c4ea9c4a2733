/*
 * Restarts beacon scanning and enqueues a one-off ContentSendLimitWorker as unique work. Once that
 * request reaches a finished state, it calls enqueueContentSendLimit on BbManager. Image download
 * is queued last, without waiting for the worker.
 */
package jp.valnerio.manager

import android.os.Handler
import android.os.Looper
import androidx.activity.z_2
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import jp.valnerio.worker.api.contentsendlimit.ContentSendLimitWorker
import kotlinx.coroutines.CoroutineScope

/**
 * ビーコン監視を再開し、ワーカーをキューに設定
 */
internal class EnqueueMonitoringBeaconCoroutine(private val manager: BbManager) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Stopping before starting makes this a restart rather than a second scan; both calls are
        // skipped when beaconRanger is null.
        manager.beaconRanger?.stopScan()
        manager.beaconRanger?.tryStartScan()

        val workManager = WorkManager.getInstance(manager.context)
        val beaconWorkRequest =
            OneTimeWorkRequestBuilder<ContentSendLimitWorker>()
                .addTag(z_2.d0)
                .build()
        // KEEP leaves any pending worker under this name in place and discards the new request.
        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.ContentSendLimitWorker",
            ExistingWorkPolicy.KEEP,
            beaconWorkRequest
        )
        // LiveData の監視はメインスレッドで行う
        Handler(Looper.getMainLooper()).post {
            workManager.getWorkInfoByIdLiveData(beaconWorkRequest.id).observeUntilFinished { workInfo ->
                if (workInfo?.state?.isFinished == true) {
                    manager.enqueueContentSendLimit()
                }
            }
        }
        manager.enqueueImageDownload()
    }
}
