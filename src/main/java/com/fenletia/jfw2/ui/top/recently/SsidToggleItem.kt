package com.fenletia.jfw2.ui.top.recently

import app.wifi.ManagedSsidInfo
import java.util.Date

/**
 * An SSID of the recently-used list whose auto-connect switch was tapped: [enabled] is the state
 * asked for.
 */
class SsidToggleItem(
    val networkId: Int,
    val enabled: Boolean,
    override val lastConnectionCountOverDate: Date?,
    override val expiryDate: Date?
) : ManagedSsidInfo {
    override val ssidMasterId: Int
        get() = networkId

    override val autoConnectionAvailable: Boolean
        get() = enabled
}
