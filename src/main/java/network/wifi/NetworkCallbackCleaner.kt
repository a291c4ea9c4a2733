/*
 * On an error, unregisters the network callback held in the shared reference, if there is one, and
 * clears it so a later cleanup does not unregister it again.
 */
package network.wifi

import android.net.ConnectivityManager
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * NetworkCallback
 */
class NetworkCallbackCleaner(
    val networkCallback: Ref.ObjectRef<ConnectivityManager.NetworkCallback?>,
    val repository: SystemServiceNetworkPropertiesRepository,
) : Consumer<Throwable> {

    /**
     * NetworkCallbackの解除
     */
    override fun accept(error: Throwable) {
        networkCallback.element?.let { networkCallback ->
            repository.connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        networkCallback.element = null
    }
}
