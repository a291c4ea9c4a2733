/*
 * Builds a ManagedSsidInfo from an SSID list cell, taking its id and auto-connection flag and
 * leaving both dates null.
 */
package app.top.wifi

import app.wifi.ManagedSsidInfo
import java.util.Date
import wifi.SsidListCellItem

class PairSuggestion(
    item: SsidListCellItem
) : ManagedSsidInfo {
    override val ssidMasterId: Int = item.ssidMasterId
    override val lastConnectionCountOverDate: Date? = null
    override val autoConnectionAvailable: Boolean = item.isAutoConnectionAvailable
    override val expiryDate: Date? = null
}
