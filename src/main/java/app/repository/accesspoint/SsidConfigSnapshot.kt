/*
 * Immutable ManagedSsidInfo built after a config date update. Its count-over date is the update
 * date, auto-connection is always reported as on, and its expiry is the config's date.
 */
package app.repository.accesspoint

import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import java.util.Date

class SsidConfigSnapshot(ssidMasterId: Int, lastUpdate: Date, config: RealmSSIDConfig?) : ManagedSsidInfo {
    override val ssidMasterId: Int
    private val lastUpdate: Date
    private val configDate: Date?
    override val lastConnectionCountOverDate: Date
        get() = lastUpdate

    override val autoConnectionAvailable: Boolean
        get() = true

    override val expiryDate: Date?
        get() = configDate

    init {
        this.ssidMasterId = ssidMasterId
        this.lastUpdate = lastUpdate
        // The date is read now, while the realm is open, so the snapshot never needs the live
        // config later.
        configDate = config?.getConfigDate()
    }
}
