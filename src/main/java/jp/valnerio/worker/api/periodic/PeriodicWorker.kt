/*
 * Runs the manager's periodic tasks as a background job. Construction first points the beacon
 * database access at the app context. Any exception from the tasks becomes a failure result with
 * z_2.R under the shared failure-reason key; otherwise the work succeeds.
 */
package jp.valnerio.worker.api.periodic

import android.content.Context
import androidx.activity.z_2
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.selvorio.BeaconDatabaseAccess
import jp.valnerio.manager.BbManager
import jp.valnerio.worker.api.log.SendLogOutputKeys

class PeriodicWorker( private val context: Context, workerParameters: WorkerParameters)
    : Worker( context, workerParameters) {

    init {
        // Set in init so database access has a context before doWork runs.
        BeaconDatabaseAccess.setAppContext(context)
    }

    override fun doWork(): Result {

        try {
            BbManager.getInstance(context).runPeriodicTasks(false)
        } catch (e: Exception) {
            return Result.failure(workDataOf(SendLogOutputKeys.FAILURE_REASON.key to z_2.R))
        }

        return Result.success()
    }

    companion object {
        private val TAG = PeriodicWorker::class.java.simpleName
        @JvmField
        val NAME = "jp.valnerio.lib.PeriodicWorker"
    }
}
