/*
 * Copies id and dates from source, but sets autoConnectionAvailable to the negation of the
 * triple's Boolean. MarkPendingRemoval passes the triple's own third element as source.
 */
package servicedescription

import app.wifi.ManagedSsidInfo
import java.util.Date

class PendingRemovalSnapshot(
        source: ManagedSsidInfo,
        values: Triple<String, Boolean, ManagedSsidInfo>
) : ManagedSsidInfo {
    override val ssidMasterId: Int = source.ssidMasterId
    override val autoConnectionAvailable: Boolean = !values.second
    override val lastConnectionCountOverDate: Date? = source.lastConnectionCountOverDate
    override val expiryDate: Date? = source.expiryDate
}
