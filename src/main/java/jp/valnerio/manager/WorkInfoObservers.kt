package jp.valnerio.manager

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID

/**
 * Observes a request's state until the work has finished (with [untilDropped], also until it reads null: a request
 * that KEEP dropped never gets a state), then removes itself, so no observer outlives its run.
 */
internal fun LiveData<out WorkInfo?>.observeUntilFinished(untilDropped: Boolean = false, action: (WorkInfo?) -> Unit = {}) {
    observeForever(object : Observer<WorkInfo?> {
        override fun onChanged(value: WorkInfo?) {
            action(value)
            if (value?.state?.isFinished == true || untilDropped && value == null)
                removeObserver(this)
        }
    })
}

/** Observes request [id] on the main thread once its enqueue [operation] has completed, so a request dropped by KEEP reads as null. */
internal fun WorkManager.observeOnceEnqueued(operation: Operation, id: UUID, action: (WorkInfo?) -> Unit) {
    operation.result.addListener({ getWorkInfoByIdLiveData(id).observeUntilFinished(true, action) },
        { Handler(Looper.getMainLooper()).post(it) })
}
