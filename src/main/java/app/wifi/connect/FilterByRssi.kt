/*
 * Keeps only scanned SSIDs whose RSSI is at or above the stored threshold, and only when the
 * filter flag is exactly true. A missing threshold counts as 0. With a threshold of -70, an RSSI
 * of -75 is dropped and -70 is kept.
 */
package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import wifi.ScannedSsid

class FilterByRssi(
    private val service: MainService
) : (List<ScannedSsid>) -> List<ScannedSsid> {
    override fun invoke(scannedSSIDs: List<ScannedSsid>): List<ScannedSsid> {
        return if (service.sharedStore.rssiFilterEnabled().d() == true) {
            val rssiIntervals = service.sharedStore.rssiThreshold().d() ?: 0
            scannedSSIDs
                .filter { it.rssi >= rssiIntervals }
        } else {
            scannedSSIDs
        }
    }
}
