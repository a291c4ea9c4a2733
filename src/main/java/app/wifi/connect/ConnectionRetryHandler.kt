package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import option.Option
import wifi.ConnectedSsid

/**
 * Re-runs [connect] for the currently connected SSID, if any; the received value is ignored.
 */
internal class ConnectionRetryHandler(private val service: MainService) : (Int) -> Unit {
    override fun invoke(event: Int) {
        val connected: Option<ConnectedSsid>? = service.sharedStore.connectedSsid.value
        val connectedSsid = connected?.valueOrNull
        // A null store value and an empty option both skip the retry; the event value never
        // matters.
        if (connectedSsid != null) connect(connectedSsid, service)
    }
}
