/*
 * Serves as a Callable, a review-request completion listener and a change listener from one class,
 * with first and second re-cast to the types each callback needs. call records second's items into
 * first's event store. onComplete takes first as the ReviewManager and second as the activity, and
 * starts the review flow.
 */
package app.dispatch2

import java.util.concurrent.Callable
import app.chat.SessionState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.fenletia.jfw2.ui.top.TopPageActivity
import events.ListenerList as ListenerRegistry
import app.startup.DeviceTypeHelper
import status.StatusHolder

/**
 * One object serves several callback interfaces; first and second are cast to whatever types
 * each callback expects, so a wrong pairing fails with ClassCastException.
 */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Callable<Any?>,
    OnCompleteListener<ReviewInfo?>,
    ListenerRegistry.ChangeListener {

    /**
     * Runs the recording step and returns null, so whoever takes the result receives no value.
     */
    override fun call(): Any? {
        val eventSink = first as EventSink
        val data = second as Iterable<*>
        eventSink.eventStore.record(data)
        return null
    }

    override fun invoke(obj: Any?) {
        val holder = second as StatusHolder
        obj as SessionState
        val value = holder.value
    }

    override fun onComplete(task: Task<ReviewInfo?>) {
        val manager = first as ReviewManager
        val activity = second as TopPageActivity
        // The review flow starts only if the request succeeded and produced a ReviewInfo. A failed
        // task or a null result ends without any action.
        if (task.isSuccessful) {
            val reviewInfo = task.result
            if (reviewInfo != null) {
                manager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener(DeviceTypeHelper(8))
            }
        }
    }
}
