/*
 * Holds the listeners that NetworkChangeCallback notifies of connection and disconnection.
 */
package app.network

import android.content.Context

class NetworkMonitor(private val context: Context) {

    interface NetworkListener {
        fun onConnected()
        fun onDisconnected()
    }

    private var callback: NetworkChangeCallback? = null

    val listeners = ArrayList<NetworkListener>()
}
