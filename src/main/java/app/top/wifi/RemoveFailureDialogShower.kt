/*
 * Shows the Wi-Fi configuration removal failure dialog only while the activity's isDialogViewed is
 * true; the SSID argument is not passed to the dialog.
 */
package app.top.wifi

import app.wifi.ui.WifiRemoveFailureDialogFragment
import com.fenletia.jfw2.ui.top.TopPageActivity

class RemoveFailureDialogShower(private val activity: TopPageActivity) : (String) -> Unit {
    override fun invoke(ssid: String) {
        if (activity.isDialogViewed) {
            // commitAllowingStateLoss lets the add go through even after the activity's state is
            // saved, but the dialog may be lost if the activity is restored.
            activity.supportFragmentManager.beginTransaction()
                .add(WifiRemoveFailureDialogFragment(), "WIFI_CONFIGURATION_REMOVE_FAILURE_DIALOG")
                .commitAllowingStateLoss()
        }
    }
}
