/*
 * Builds a ManagedSsidInfo from an access point, using its id as ssidMasterId, always allowing
 * auto-connection and leaving both dates null.
 */
package app.top.wifi

import app.wifi.AccessPointInfo
import app.wifi.ManagedSsidInfo
import java.util.Date

class SimpleSuggestion(
    info: AccessPointInfo
) : ManagedSsidInfo {
    override val ssidMasterId: Int = info.id
    override val lastConnectionCountOverDate: Date? = null
    override val autoConnectionAvailable: Boolean = true
    override val expiryDate: Date? = null
}
