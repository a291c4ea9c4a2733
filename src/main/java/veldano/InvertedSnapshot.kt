/*
 * Copies a ManagedSsidInfo's id and dates when constructed, but reports autoConnectionAvailable as
 * the negation of the triple's Boolean. For example, a flag of false yields true.
 */
package veldano

import app.wifi.ManagedSsidInfo
import java.util.Date

class InvertedSnapshot(
        info: ManagedSsidInfo,
        ssid: Triple<String, Boolean, ManagedSsidInfo>
) : ManagedSsidInfo {

    private val level = info.ssidMasterId
    private val enabled = !ssid.second
    private val startDate = info.lastConnectionCountOverDate
    private val endDate = info.expiryDate

    override val ssidMasterId: Int
        get() = level

    override val lastConnectionCountOverDate: Date?
        get() = startDate

    override val autoConnectionAvailable: Boolean
        get() = enabled

    override val expiryDate: Date?
        get() = endDate
}
