/*
 * Copies a ManagedSsidInfo's id and both dates once at construction, but always reports
 * auto-connection as available.
 */
package app.top.wifi

import app.wifi.ManagedSsidInfo
import java.util.Date

class EnabledSuggestion(
    info: ManagedSsidInfo
) : ManagedSsidInfo {
    override val ssidMasterId: Int = info.ssidMasterId
    override val lastConnectionCountOverDate: Date? = info.lastConnectionCountOverDate
    override val autoConnectionAvailable: Boolean = true
    override val expiryDate: Date? = info.expiryDate
}
