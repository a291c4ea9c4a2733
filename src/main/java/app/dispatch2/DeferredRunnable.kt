/*
 * Runs one deferred action on a payload whose class must match the type. Type 0 dispatches a
 * TaskAdapter2 through the guard, and its call forwards each source item to the sink. Type 3
 * detaches the native ad view. Any other unlisted type notifies every NetworkMonitor listener.
 */
package app.dispatch2

import android.view.ViewGroup
import app.network.NetworkMonitor
import app.top.wifi.TopPageViewModel
import com.inmobi.ads.controllers.d_2
import com.inmobi.media.n6_2

class DeferredRunnable(private val payload: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val dispatcher = payload as AnalyticsDispatcher
                dispatcher.guard.dispatch(TaskAdapter2(dispatcher, 0))
            }
            1 -> d_2.B(payload as d_2)
            2 -> n6_2.a(payload as n6_2)
            3 -> (payload as TopPageViewModel).let { presenter ->
                presenter.nativeAdsResult?.let {
                    // Expects the ad view to still be attached. If its parent is null, this cast
                    // throws.
                    val parent = it.parent as ViewGroup
                    parent.removeView(it)
                    presenter.nativeAdsResult = null
                }
            }
            else -> (payload as NetworkMonitor).listeners.forEach {
                it.onConnected()
            }
        }
    }
}
