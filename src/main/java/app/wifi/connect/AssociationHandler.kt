/*
 * Unpacks an RSSI option and a threshold and hands them, with the stored network, to
 * onLinkStateChanged, always with retry on and disconnection notice off.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import option.Option
import wifi.ConnectedSsid

class AssociationHandler(
    val selectedNetwork: ConnectedSsid,
    val mainService: MainService
) : (Pair<Option<Int>, Int?>) -> Unit {
    override fun invoke(input: Pair<Option<Int>, Int?>) {
        val (rssiResult, threshold) = input
        val currentRssi = rssiResult.valueOrNull

        // An empty RSSI option passes null here; a null threshold throws.
        onLinkStateChanged(mainService, currentRssi, threshold!!,
            selectedNetwork, retry = true, notifyDisconnection = false)
    }
}
