/*
 * Runs one of several deferred actions chosen by kind, each casting target and argument to its own
 * types. Kind 0 reports an error to a playback controller's owner. Kind 1 passes a holder's value
 * to a callback. Kind 2 delivers a callback to the event source that serves as a map entry's key.
 * Kinds 3 to 7 forward their pair to helper functions. Any other kind observes the status of a
 * work request.
 */
package app.task

import androidx.work.o_2
import androidx.work.u_2
import app.dispatch3.ObserverAdapter
import app.event.EventCallback
import app.event.EventSource
import app.util.ValueHolder
import app.work.WorkManagerRef
import com.inmobi.ads.controllers.a_2
import com.inmobi.ads.controllers.e_2
import com.inmobi.media.b9_2
import com.inmobi.media.c9_2
import com.inmobi.media.g6_2
import com.inmobi.media.l9_2
import com.inmobi.media.v7_2
import com.inmobi.media.z1_2
import java.lang.ref.WeakReference

class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // An unmatched kind falls to the else branch, so any kind above 7 is handled as a work
        // request.
        when (kind) {
            0 -> {
                val controller = target as PlaybackController.PlaybackListener
                val exception = argument as Exception?
                controller.owner.onError(exception)
            }

            1 -> {
                val holder = target as ValueHolder
                val callback = argument as ValueHolder.ValueCallback
                val data: Int
                // The value is read under the holder's lock, but the callback runs after the lock
                // is released, so the callback never holds it.
                synchronized(holder.lock) {
                    data = holder.value
                }
                callback.onValueChanged(data)
            }

            2 -> {
                val entry = target as Map.Entry<*, *>
                val callback = argument as EventCallback?
                val key = entry.key
                val host = key as EventSource
                host.deliver(callback)
            }

            3 -> {
                val host = target as a_2?
                val ref = argument as WeakReference<*>?
                a_2.k.a(host, ref)
            }

            4 -> {
                val controller = target as e_2?
                val params = argument as Map<*, *>?
                e_2.s(controller, params)
            }

            5 -> {
                val source = target as g6_2?
                val message = argument as String?
                g6_2.c(source, message)
            }

            6 -> {
                val source = target as b9_2?
                val function = argument as c9_2?
                l9_2.a(source, function)
            }

            7 -> {
                val source = target as z1_2?
                val callback = argument as v7_2?
                v7_2.a(source, callback)
            }

            else -> {
                val workManager = target as WorkManagerRef
                val request: u_2 = argument as o_2
                // Looks up live work status by request.a and attaches a new observer wrapped in an
                // ObserverAdapter.
                val liveData = workManager.getWorkInfoLiveData(request.a)
                val observer = jp.valnerio.manager.j_2()
                liveData.f(ObserverAdapter(observer, 1))
            }
        }
    }
}
