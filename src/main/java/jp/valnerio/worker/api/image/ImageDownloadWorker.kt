/*
 * Caches the image of each stored content item in the background. Every item comes from the beacon
 * data store, its URL gets a tracking parameter, and the image is cached under the item's local
 * id.
 */
package jp.valnerio.worker.api.image

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import cache.ContentCache
import app.local.content.Contents
import app.beacon.storage.BeaconDataStore
import app.util.LibraryUtil

internal class ImageDownloadWorker( private val context: Context, workerParameters: WorkerParameters) :
    Worker( context, workerParameters) {

    override fun doWork(): Result {

        val contents = BeaconDataStore.getInstance().getAllContents()
        for (content: Contents in contents) {
            // Null and empty URLs are both skipped, so only items with an image reach the cache.
            if (content.contentImageUrl.isNullOrEmpty()) {
                continue
            }
            ContentCache.cacheImage(context, LibraryUtil.addTrackingParam(content.contentImageUrl), content.localId)
        }

        return Result.success()
    }

    companion object {
        private val TAG = ImageDownloadWorker::class.java.simpleName
        internal const val NAME: String = "jp.valnerio.worker.api.image.ImageDownloadWorker"
    }
}
