/*
 * Serves the UsedSsidSource contract by wrapping task objects in Single.create, so no storage is
 * read or written until a caller subscribes. Each task is given this repository, which is how it
 * reaches the shared RealmProvider and Clock.
 */
package data.ssid

import app.config.Clock
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.realm.RealmProvider
import io.reactivex.Single
import java.util.Date
import scanresults.ScannedNetwork
import tasks.UsedSsidsTask

class UsedSsidRepository(
    val realmProvider: RealmProvider,
    val clock: Clock
) : UsedSsidSource {

    /**
     * Equality compares fields: two items are equal only when id, SSID and creation date all
     * match. hashCode combines the same three fields, so equal items hash alike.
     */
    class UsedSsidItem(
        val ssidMasterId: Int,
        private val ssid: String,
        private val createdAt: Date
    ) : ScannedNetwork {

        override fun getRssi(): Int = ssidMasterId

        override fun getSsid(): String = ssid

        override fun getCreatedAt(): Date = createdAt

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UsedSsidItem) return false

            if (ssidMasterId != other.ssidMasterId) return false
            if (ssid != other.ssid) return false
            if (createdAt != other.createdAt) return false

            return true
        }

        override fun hashCode(): Int {
            return (ssidMasterId.hashCode() * 31 +
                ssid.hashCode()) * 31 +
                createdAt.hashCode()
        }

        override fun toString(): String {
            return "UsedSSIDItem(ssidMasterId=$ssidMasterId, ssid=$ssid, createdAt=$createdAt)"
        }
    }

    override fun getUsedSsids(): Single<List<UsedSsidItem>> = Single.create(UsedSsidsTask(this))

    /**
     * shouldRecord goes to the saver unchanged; when it is false, the saver finishes without
     * opening storage.
     */
    override fun addUsedSsid(ssidMaster: AccessPointInfo, shouldRecord: Boolean): Single<Unit> = Single.create(UsedSsidSaver(shouldRecord, this, ssidMaster))
}
