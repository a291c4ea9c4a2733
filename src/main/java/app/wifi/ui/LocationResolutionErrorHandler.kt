package app.wifi.ui

import com.google.android.gms.common.api.ResolvableApiException
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment

class LocationResolutionErrorHandler(private val fragment: RequestingLocationPermissionsFragment) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        // Request code 2 identifies the result of the resolution dialog.
        if (exception is ResolvableApiException) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
            fragment.startIntentSenderForResult(exception.resolution.intentSender, 2, null, 0, 0, 0, null)
            // Set only after the resolution dialog has been launched.
            fragment.isShowingLocationServiceDialog = true
        } else {
            // Any failure that cannot be resolved ends the flow with false.
            fragment.notifyCallerAndFinish(false)
        }
    }
}
