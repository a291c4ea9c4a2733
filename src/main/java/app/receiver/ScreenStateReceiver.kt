/*
 * Reacts to screen broadcasts: ACTION_SCREEN_ON calls the Lifecycle's start and ACTION_SCREEN_OFF
 * calls its stop. Any other action, including a null one, does nothing.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import appcore.Lifecycle

internal class ScreenStateReceiver(private val listener: Lifecycle) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        val isScreenOn = action == Intent.ACTION_SCREEN_ON
        if (isScreenOn) {
            listener.start()
        } else if (action == Intent.ACTION_SCREEN_OFF) {
            listener.stop()
        }
    }
}
