/*
 * Disposes the service's state subscription, if one is set, and clears the reference; the SSID
 * argument is ignored.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import wifi.ConnectedSsid

class ClearDisposable(private val service: MainService) : (ConnectedSsid) -> Unit {
    override fun invoke(connectedSsid: ConnectedSsid) {
        service.stateDisposable?.dispose()
        service.stateDisposable = null
    }
}
