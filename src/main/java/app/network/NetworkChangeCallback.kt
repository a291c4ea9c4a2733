/*
 * Forwards network availability changes to every listener held by the monitor, posting each
 * notification to the main thread.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class NetworkChangeCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    companion object {
        const val STATE_IDLE = 0
    }
    /**
     * Bound to the main looper, so listeners are called on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    override fun onAvailable(network: Network) {
        handler.post {
            // The list is read when the posted block runs, not when the network event arrives.
            for (it in monitor.listeners) {
                it.onConnected()
            }
        }
    }

    override fun onLost(network: Network) {
        handler.post {
            for (it in monitor.listeners) {
                it.onDisconnected()
            }
        }
    }
}
