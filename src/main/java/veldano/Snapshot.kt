/*
 * Copies a ManagedSsidInfo's id and both dates when constructed, and always reports
 * autoConnectionAvailable as true, whatever the source said. SsidEmitHandler saves it in place of
 * the source.
 */
package veldano

import app.wifi.ManagedSsidInfo
import java.util.Date

class Snapshot(
        info: ManagedSsidInfo
) : ManagedSsidInfo {

    private val level = info.ssidMasterId
    private val enabled = true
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
