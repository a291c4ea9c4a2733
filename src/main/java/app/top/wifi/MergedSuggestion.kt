/*
 * Copies a ManagedSsidInfo's id and dates, and sets auto-connection to the negation of the
 * triple's Boolean. For example, a triple Boolean of true gives false.
 */
package app.top.wifi

import app.wifi.ManagedSsidInfo
import java.util.Date

class MergedSuggestion(
    info: ManagedSsidInfo,
    suggestion: Triple<String, Boolean, ManagedSsidInfo>
) : ManagedSsidInfo {
    override val ssidMasterId: Int = info.ssidMasterId
    override val lastConnectionCountOverDate: Date? = info.lastConnectionCountOverDate
    override val autoConnectionAvailable: Boolean = !suggestion.second
    override val expiryDate: Date? = info.expiryDate
}
