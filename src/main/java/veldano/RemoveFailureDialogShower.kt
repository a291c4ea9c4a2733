/*
 * Shows the Wi-Fi removal failure dialog under a fixed tag, not the passed one.
 * commitAllowingStateLoss lets it commit after state is saved.
 */
package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import app.wifi.ui.WifiRemoveFailureDialogFragment

class RemoveFailureDialogShower(val activity: VeldaNoActivity) : (String) -> Unit {
    override fun invoke(tag: String) {
        activity.supportFragmentManager.beginTransaction().apply {
            add(WifiRemoveFailureDialogFragment(), "WIFI_CONFIGURATION_REMOVE_FAILURE_DIALOG")
            commitAllowingStateLoss()
        }
    }
}
