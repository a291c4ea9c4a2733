/*
 * Success callback for a location settings check that reports true through the fragment's
 * notifyCallerAndFinish, whatever the response contains.
 */
package app.wifi.ui

import com.google.android.gms.location.LocationSettingsResponse
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment

class LocationSettingsSuccessHandler(private val fragment: RequestingLocationPermissionsFragment) : (LocationSettingsResponse) -> Unit {
    override fun invoke(response: LocationSettingsResponse) {
        // All location settings are satisfied.
        fragment.notifyCallerAndFinish(true)
    }
}
