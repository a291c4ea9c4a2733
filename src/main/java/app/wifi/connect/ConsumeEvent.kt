/*
 * Schedules a scan for the service on each invocation, ignoring the Unit event.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService

class ConsumeEvent(private val service: MainService) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        ScanScheduler.scheduleScan(service)
    }
}
