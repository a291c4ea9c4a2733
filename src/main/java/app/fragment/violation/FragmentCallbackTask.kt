/*
 * Runs one of four actions, chosen by an integer task code; fragment and extraParam are cast
 * differently for each code. Code 0 logs a fragment violation and rethrows it. Code 1 passes
 * decode stats to a renderer listener's onEnabled, and code 2 hands both arguments to n6_2.a. Any
 * other code starts observing work info. Callers must pair each code with matching argument types,
 * or the cast throws ClassCastException.
 */
package app.fragment.violation

import android.util.Log
import androidx.work.o_2
import callback.WorkInfoCallback
import com.inmobi.media.b2_2
import com.inmobi.media.n6_2
import decoder.DecodeStats
import jp.valnerio.manager.g_2
import playback.RendererEvents
import scheduler.WorkScheduler

class FragmentCallbackTask(
    val task: Int,
    val fragment: Any?,
    val extraParam: Any?
) : Runnable {
    override fun run() {
        when (task) {
            TASK_PENALTY_DEATH -> run {
                val message = fragment as String?
                val violation = extraParam as FragmentException
                Log.e(TAG, "Policy violation with PENALTY_DEATH in $message", violation)
                // Rethrowing makes the violation crash the thread running this task, after the log
                // line records it.
                throw violation
            }

            TASK_RENDERER_ENABLED ->
                (fragment as RendererEvents.Dispatcher).listener.onEnabled(extraParam as DecodeStats?)

            TASK_INMOBI_CALLBACK ->
                n6_2.a(fragment as n6_2?, extraParam as b2_2?)

            else -> {
                // Any unlisted code lands here, for example 3 or -1, not only one reserved value.
                val workManager = fragment as WorkScheduler
                val request = extraParam as o_2
                val liveData = workManager.getWorkInfoLiveData(request.a)
                val callback = WorkInfoCallback()
                liveData.f(g_2(callback, 1))
            }
        }
    }

    companion object {
        private const val TASK_PENALTY_DEATH = 0
        private const val TASK_RENDERER_ENABLED = 1
        private const val TASK_INMOBI_CALLBACK = 2
    }
}


private const val TAG = "FragmentStrictMode"
