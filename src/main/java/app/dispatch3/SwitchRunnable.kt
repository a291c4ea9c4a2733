/*
 * Runs one deferred action chosen by kind, casting target and argument to the types that action
 * needs. Kinds 1 and 5 deliver a value to listeners, and kind 0 schedules delayed work on the main
 * looper. Kinds 2, 3, 4 and every other kind call static methods of other classes with the cast
 * pair.
 */
package app.dispatch3

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.j_2
import androidx.profileinstaller.ProfileInstallerInitializer
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.ib_2
import jp.valnerio.manager.notification.BbNotificationManager
import playervideo.StatusHolder
import playervideo.VideoEventListener
import youtube.player.PlayerBridge
import java.util.Random

class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                target as ProfileInstallerInitializer
                val context = argument as Context
                val handler = ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                // The bound is 1000, so nextInt yields 0 to 999 and the task runs 5000 to 5999 ms
                // later. For example, 250 gives 5250 ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(j_2(context, 1), (delay + 5000).toLong())
            }
            1 -> {
                val dispatcher = target as VideoEventListener.Dispatcher
                val statusHolder = argument as StatusHolder
                dispatcher.listener.onStatusChanged(statusHolder)
            }
            2 -> {
                com.inmobi.ads.controllers.b_2.b(
                    target as com.inmobi.ads.controllers.b_2,
                    argument as AdMetaInfo
                )
            }
            3 -> {
                com.inmobi.ads.controllers.e_2.l(
                    target as com.inmobi.ads.controllers.e_2,
                    argument as com.inmobi.ads.banner.a_2
                )
            }
            4 -> {
                ib_2.a(target as ib_2, argument as String)
            }
            5 -> {
                val bridge = target as PlayerBridge
                val videoId = argument as String
                val callbacks = bridge.callbacks
                // Each listener gets the same instance and video id, in list order.
                for (listener in callbacks.listeners) {
                    listener.onVideoId(callbacks.instance, videoId)
                }
            }
            else -> {
                // Any kind not matched above, including negative values, reaches this branch.
                BbNotificationManager.b(target as BbNotificationManager, argument as Intent)
            }
        }
    }
}
