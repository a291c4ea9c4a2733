/*
 * Shows the removal-failure dialog, then turns auto-connect back on in the activity and refreshes
 * its status text.
 */
package servicedescription

import app.wifi.ui.WifiRemoveFailureDialogFragment
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity

class ShowRemoveFailureDialog(
        private val activity: WiFiServiceDescriptionActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        // The transaction is committed allowing state loss, so it also goes through after the
        // activity has saved its state.
        activity.supportFragmentManager.beginTransaction().apply {
            val fragment = WifiRemoveFailureDialogFragment()
            add(fragment, "WIFI_CONFIGURATION_REMOVE_FAILURE_DIALOG")
        }.commitAllowingStateLoss()
        activity.setAutoConnectEnabled(true)
        activity.updateStatusText()
    }
}
