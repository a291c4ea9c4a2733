/*
 * Abstraction for getting the current Network and connecting to an SSID.
 */
package network.wifi

import android.net.Network
import io.reactivex.Single

interface NetworkProvider {

    fun getNetwork(): Network?

    fun connect(ssid: String?): Single<*>
}
