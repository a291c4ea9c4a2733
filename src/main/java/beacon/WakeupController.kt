package beacon

import android.annotation.SuppressLint
import android.content.Context
import jp.valnerio.manager.AppBecomeActiveCoroutine
import jp.valnerio.manager.BbManager
import kotlinx.coroutines.launch

/**
 * Handles the SDK's "wakeup" push (notification_type "wakeup"): the SDK runs what it runs when the
 * app becomes active (user agent, log upload, periodic tasks with a retry of a blocked start).
 */
class WakeupController private constructor(private val context: Context) {

    fun wakeUp() {
        val manager = BbManager.getInstance(context)
        manager.defaultScope.launch(block = AppBecomeActiveCoroutine(manager))
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: WakeupController? = null

        fun getInstance(context: Context): WakeupController = instance ?: synchronized(this) {
            instance ?: WakeupController(context.applicationContext ?: context).also { instance = it }
        }
    }
}
