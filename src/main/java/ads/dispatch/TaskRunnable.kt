/*
 * Runs one of several deferred actions chosen by type, casting target and argument to the types
 * that branch expects. Type 0 delivers a value to a DeferredProvider once, types 1 and 2 forward
 * to static helpers of the given classes, and any other type reports a PlayerError to every
 * listener of a PlayerHolder's current state.
 */
package ads.dispatch

import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.h9_2
import com.inmobi.media.k6_2
import deferred.Consumer
import deferred.DeferredValue
import player.PlayerError
import player.PlayerHolder

class TaskRunnable(
    val type: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val provider = target as DeferredProvider
                val content = argument as Consumer
                check(provider.value === DeferredProvider.UNSET) { "provide() can be called only once." }
                val listener: DeferredValue.Handler?
                synchronized(provider) {
                    listener = provider.callback
                    provider.callback = null
                    provider.value = content
                }
                listener!!.handle(content)
            }
            1 -> {
                val controller = target as com.inmobi.ads.controllers.d_2
                val adMetaInfo = argument as AdMetaInfo
                com.inmobi.ads.controllers.d_2.y(controller, adMetaInfo)
            }
            2 -> {
                val media = target as k6_2
                val event = argument as h9_2
                k6_2.a(media, event)
            }
            else -> {
                val holder = target as PlayerHolder
                val error = argument as PlayerError
                val currentState = holder.state
                currentState.listeners.forEach { listener ->
                    listener.onError(currentState.instance, error)
                }
            }
        }
    }
}
