/*
 * Passes each combined RSSI-and-threshold emission for one fixed connection to onLinkStateChanged,
 * never retrying but always reporting disconnections.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import option.Option
import wifi.ConnectedSsid

/**
 * Consumer passing the received RSSI and threshold to [onLinkStateChanged], with disconnection
 * reporting enabled.
 */
internal class ConnectionStabilityHandler(
    private val connectionInfo: ConnectedSsid,
    private val service: MainService,
) : (Pair<Option<Int>, Int>) -> Unit {
    override fun invoke(values: Pair<Option<Int>, Int>) {
        val (rssi, thresholdForKeeping) = values
        // An empty RSSI becomes null, which onLinkStateChanged treats the same as a reading below
        // the threshold.
        val currentConnectionRSSI = rssi.valueOrNull
        onLinkStateChanged(
            service,
            currentConnectionRSSI,
            thresholdForKeeping,
            connectionInfo,
            retry = false,
            notifyDisconnection = true,
        )
    }
}
