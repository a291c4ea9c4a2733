package app.wifi.connect

import com.fenletia.jfw2.service.MainService

/**
 * Schedules a scan when the received flag is `true`; otherwise, while a connected SSID is known,
 * disposes and clears the service's state subscription.
 */
internal class WifiToggleObserver(private val service: MainService) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        if (isEnabled) {
            ScanScheduler.scheduleScan(service)
        } else {
            // With no connected SSID the subscription is left alone; `also` clears the field even
            // when it was already null.
            if (service.sharedStore.connectedSsid.value != null) service.stateDisposable?.dispose().also { service.stateDisposable = null }
        }
    }
}
