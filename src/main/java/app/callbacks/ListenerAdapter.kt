/*
 * Adapts player listener events and Play Services task callbacks to a target that each method
 * casts. Only onFailure reads kind. Player events go to a PlayerControl.Listener, failures go to a
 * single emitter or a log, and successes go to a function.
 */
package app.callbacks

import io.reactivex.SingleEmitter
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.geofence.GeofenceManager
import playerutil.Flags
import events.ListenerList as ListenerRegistry

class ListenerAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ListenerRegistry.Event,
    ListenerRegistry.FinishedEvent,
    OnFailureListener,
    OnSuccessListener<Any?> {
    override fun onFinished(obj: Any?, p1: Flags) {
        val target = target as PlayerControl
        val listener = obj as PlayerControl.Listener
        // The flags are wrapped in an Events object and delivered with the player as the source.
        listener.onEvents(target, PlayerControl.Events(p1))
    }

    override fun invoke(obj: Any?) {
        val target = target as SsidObserver
        val listener = obj as PlayerControl.Listener
        listener.onIsPlayingChanged(PlayerCore.isPlaying(target))
    }

    override fun onFailure(p1: Exception) {
        when (kind) {
            2 -> {
                val target =
                    target as SingleEmitter<Any>
                // Kind 2 passes the failure to the emitter, and every other kind only logs it.
                target.onError(p1)
            }

            else -> {
                val target = target as GeofenceManager
                target.logger.debug("BbGeofenceManager.startScan() addGeofences failed $p1")
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val target = target as Function1<Any?, Any?>
        // The function's return value is ignored.
        target.invoke(obj)
    }
}
