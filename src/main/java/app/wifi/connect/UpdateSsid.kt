/*
 * Passes the connected SSID string to showMessage on the access point action creator, or null when
 * valueOrNull gives null.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import option.Option
import wifi.ConnectedSsid

class UpdateSsid(private val service: MainService) : (Option<ConnectedSsid>) -> Unit {

    override fun invoke(option: Option<ConnectedSsid>) {
        service.accessPointActionCreator.showMessage(option.valueOrNull()?.ssid)
    }
}
