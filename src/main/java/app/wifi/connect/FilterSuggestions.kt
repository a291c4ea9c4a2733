/*
 * Narrows the scanned SSIDs to those the stored managed list allows to auto-connect, then drops
 * those whose count-over date is today, and pairs the result with the unchanged access point list.
 * For an entry dated on another day, its access points are deleted by SSID master ID in a
 * subscription kept in the service's disposables, and the SSID is kept. The input set must be
 * non-null.
 */
package app.wifi.connect

import app.wifi.AccessPointInfo
import com.fenletia.jfw2.service.MainService
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.LocalDate
import wifi.ScannedSsid
import java.text.SimpleDateFormat
import java.util.Locale

class FilterSuggestions(private val service: MainService) : (Pair<List<AccessPointInfo>?, Set<ScannedSsid>?>) -> Pair<List<AccessPointInfo>?, List<ScannedSsid>> {
    override fun invoke(pair: Pair<List<AccessPointInfo>?, Set<ScannedSsid>?>): Pair<List<AccessPointInfo>?, List<ScannedSsid>> {
        val (accessPoints, scannedSsids) = pair
        // The Set becomes a List in its iteration order, and the managed list is looked up again
        // for each SSID in each filter.
        return scannedSsids!!
            .filter{ scannedSsid ->
                service.sharedStore.managedSsids()
                    .d()
                    ?.find { it.ssid == scannedSsid.ssid }
                    ?.autoConnectionAvailable == true
            }.filter{ scannedSsid ->
                val ssid = service.sharedStore.managedSsids()
                    .d()
                    ?.find { it.ssid == scannedSsid.ssid }
                // The stored date is formatted as yyyy-MM-dd and parsed back into a LocalDate, so
                // it is compared with today by calendar day only. For example, a time late on the
                // current day still compares equal.
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val today = service.dateProvider.currentDate()
                if (ssid == null || ssid.lastConnectionCountOverDate == null) {
                    true // Not registered SSID or no date, keep it
                } else if (today.compareTo(LocalDate.parse(dateFormatter.format(ssid.lastConnectionCountOverDate))) == 0) {
                    false// return see you again next day
                } else {
                    // Errors from the delete are swallowed by the empty onError, and the filter
                    // returns true without waiting for the deletion to finish.
                    val disposable =
                        service.accessPointRepository.deleteAccessPoints(
                            key = null, ssidMasterId = ssid.ssidMasterId
                        ).map {}
                            .subscribeBy(onSuccess = {}, onError = {})
                    service.disposables.add(disposable)
                    true
                }
            }.let { filteredList -> accessPoints to filteredList }
    }
}
