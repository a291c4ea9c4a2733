/*
 * Immutable state of the Wi-Fi status bar; a no-argument instance has type NONE, false for the
 * managed-access-point flag and null elsewhere.
 */
package app.top.wifi

import app.config.InternetConnectionType
import app.settings.EvilTwinsAPResult

data class TopPageWifiStatusBarViewItem(
    val internetConnectionType: InternetConnectionType = InternetConnectionType.NONE,
    val managedMode: String? = null,
    val connectedSSID: String? = null,
    val isAssociatedToManagedAccessPoint: Boolean = false,
    val evilTwinsAPResult: EvilTwinsAPResult? = null
)
