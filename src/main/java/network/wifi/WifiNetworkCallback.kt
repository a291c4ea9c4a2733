/*
 * One-shot callback that unregisters itself and clears the pending-connection reference on the
 * first availability or loss event, then completes the emitter.
 */
package network.wifi

import android.net.ConnectivityManager
import android.net.Network
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import kotlin.jvm.internal.Ref
import io.reactivex.SingleEmitter

class WifiNetworkCallback(
    val repository: SystemServiceNetworkPropertiesRepository,
    emitter: SingleEmitter<Any>,
    val pendingConnection: Ref.ObjectRef<ConnectivityManager.NetworkCallback?>,
) : ConnectivityManager.NetworkCallback() {

    val continuation: SingleEmitter<Any> = emitter

    override fun onAvailable(network: Network) {
        // 接続できた場合
        repository.connectivityManager.unregisterNetworkCallback(this)
        pendingConnection.element = null

        continuation.onSuccess(Unit)
    }

    override fun onLost(network: Network) {
        // 接続失敗
        repository.connectivityManager.unregisterNetworkCallback(this)
        pendingConnection.element = null
        // Loss also completes with success, so the subscriber cannot tell the two outcomes apart
        // from the emitted value.
        continuation.onSuccess(Unit)
    }
}
