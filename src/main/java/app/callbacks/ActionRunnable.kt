/*
 * Runs one deferred action chosen by kind, casting target, argument and extra to the types that
 * action needs, so a wrong type for the kind fails with ClassCastException at run time. Kind 0
 * rebuilds a playback queue tracker and kind 2 calls a JavaScript function in a WebView. Kind 1
 * and every other kind pass their values to other objects.
 */
package app.callbacks

import analytics.PlaybackAnalytics
import android.webkit.WebView
import collect.FixedList
import com.inmobi.media.g6_2
import jp.valnerio.manager.BbManager
import source.PeriodSource
import workmanager.WorkManagerRef

class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val controller = target as PlaybackController
                val builder = argument as FixedList.Builder<*>
                val readingPeriod = extra as PeriodSource.PeriodId?
                val list = builder.build()
                val analytics = controller.analyticsCollector
                val player = analytics.player!!
                val tracker = analytics.queueTracker
                // The queue is replaced before the period lookup and timeline update below, so
                // both see the new list. An empty list clears the queue but leaves the playing and
                // reading periods at their old values.
                tracker.queue = FixedList.copyOf(list)
                if (!list.isEmpty()) {
                    tracker.playingPeriod = list[0] as PeriodSource.PeriodId
                    // With a non-empty list, extra must be non-null, or !! throws
                    // NullPointerException.
                    tracker.readingPeriod = readingPeriod!!
                }
                // An existing current period is kept, and only an unset one is recomputed.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PlaybackAnalytics.QueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue,
                        tracker.playingPeriod,
                        tracker.period
                    )
                }
                tracker.updateTimeline(player.currentTimeline())
            }
            1 -> {
                g6_2.c(target as g6_2, argument as String, extra as String)
            }
            2 -> {
                val webView = target as WebView
                val result = argument as String
                val arguments = extra as List<*>
                // Arguments are joined with their toString and no quoting, so argument "cb" with
                // extra [1, "x"] gives "cb(1,x)".
                val script = result + '(' + arguments.joinToString(",") + ')'
                webView.loadUrl("javascript:$script")
            }
            else -> {
                val workManagerRef = target as WorkManagerRef
                val request = argument as androidx.work.q_2
                val manager = extra as BbManager
                val workInfo = workManagerRef.getWorkInfoLiveData(request.a)
                val observer = jp.valnerio.manager.f_2(manager)
                workInfo.f(jp.valnerio.manager.g_2(observer, 0))
            }
        }
    }
}
