package app.wifi.connect

import com.fenletia.jfw2.service.MainService

/**
 * Action scheduling a scan whenever an event arrives.
 */
internal class ConnectAction(private val service: MainService) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        // The event carries no data; every arrival schedules another scan.
        ScanScheduler.scheduleScan(service)
    }
}
