/*
 * Returns true only when the stored enabled flag is exactly false, so null gives false; the SSID
 * argument is ignored.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import wifi.ConnectedSsid

class HasNoFlag(private val service: MainService) : (ConnectedSsid) -> Boolean {
    override fun invoke(it: ConnectedSsid): Boolean {
        return service.sharedStore.isEnabled().d() == false
    }
}
