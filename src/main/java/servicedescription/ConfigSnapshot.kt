/*
 * Presents the activity's current SSID config as ManagedSsidInfo, with the auto-connect flag
 * replaced by the value given at construction.
 */
package servicedescription

import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity
import java.util.Date

class ConfigSnapshot(
        private val activity: WiFiServiceDescriptionActivity,
        private val enabled: Boolean
): ManagedSsidInfo {

    /**
     * Both dates are read once, at construction, while ssidMasterId is read again from the
     * activity on every access.
     */
    private val startDate = activity.getWifiServiceDescriptionItem().SSIDConfig.lastConnectionCountOverDate
    private val endDate = activity.getWifiServiceDescriptionItem().SSIDConfig.expiryDate

    override val ssidMasterId: Int
        get() = activity.getWifiServiceDescriptionItem().SSIDConfig.ssidMasterId
    override val autoConnectionAvailable: Boolean
        get() = enabled
    override val lastConnectionCountOverDate: Date?
        get() = startDate
    override val expiryDate: Date?
        get() = endDate

}
