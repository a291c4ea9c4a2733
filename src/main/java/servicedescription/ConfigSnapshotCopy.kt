/*
 * Copies a ManagedSsidInfo's id and dates at construction but always reports
 * autoConnectionAvailable as true, whatever the source said.
 */
package servicedescription

import app.wifi.ManagedSsidInfo
import java.util.Date

class ConfigSnapshotCopy(
        source: ManagedSsidInfo
) : ManagedSsidInfo {
    override val ssidMasterId: Int = source.ssidMasterId
    override val autoConnectionAvailable: Boolean = true
    override val lastConnectionCountOverDate: Date? = source.lastConnectionCountOverDate
    override val expiryDate: Date? = source.expiryDate
}
