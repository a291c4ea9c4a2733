package app.repository.accesspoint

import app.config.FilterCondition
import app.history.ConnectionHistory
import app.wifi.AccessPointDetail
import app.wifi.ManagedSsid
import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.realm.model.RealmInternetTerms
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import io.reactivex.Completable
import io.reactivex.Single
import wifi.SsidListCellItem
import java.util.Date

/**
 * Reads return Single; config and SSID master saves return Completable.
 */
interface AccessPointRepository {
    fun getAuthHistory(): Single<List<RealmSSIDConfig>>
    fun saveAuthIdentifiers(authHistories: List<RealmAuthHistory>): Single<List<ConnectionHistory>>
    fun getSsidConfigs(): Single<List<RealmSSIDConfig>>
    fun saveConfigDate(date: Date, networkId: Int): Single<Unit>
    fun getAccessPointByBssid(ssid: String): Single<List<SsidListCellItem>>
    fun saveConfig(info: ManagedSsidInfo): Completable
    fun saveTerms(termsInfo: List<RealmInternetTerms>): Single<Unit>
    fun getAccessPointByBssid(condition: FilterCondition): Single<List<SsidListCellItem>>
    fun getAccessPoints(): Single<out List<AccessPointDetail>>
    fun updateConfigDate(date: Date, networkId: Int)
    fun getEndpointByName(ssid: String): Single<out List<AccessPointDetail>>
    fun replaceSsidMasters(list: List<RealmSSIDMaster>): Completable
    fun replaceSsidMastersAndCleanup(list: List<RealmSSIDMaster>, removeOrphans: Boolean): Completable

    /** The stored SSID masters with their configs; a master without one reads as auto-connect on. */
    fun loadManagedSSIDs(): Single<Set<ManagedSsid>> = getAccessPoints().zipWith(getSsidConfigs()) { masters, configs ->
        masters.mapTo(HashSet()) { master ->
            val config = configs.firstOrNull { it.ssidMasterId == master.id }
            ManagedSsid(master.id, master.ssid, config?.isSsidAutoAuth ?: true, config?.getConfigDate())
        }
    }

    /**
     * The managed entry of one SSID master as stored ([key] unused: the master id decides); fails
     * when the master is not stored.
     */
    fun requestManagedSsid(key: String?, ssidMasterId: Int): Single<ManagedSsidInfo> = loadManagedSSIDs().map { set ->
        val managed = set.first { it.ssidMasterId == ssidMasterId }
        object : ManagedSsidInfo {
            override val autoConnectionAvailable = managed.autoConnectionAvailable
            override val expiryDate = managed.lastConnectionCountOverDate
            override val lastConnectionCountOverDate = managed.lastConnectionCountOverDate
            override val ssidMasterId = ssidMasterId
        }
    }

    /**
     * Lifts the connection-count-over block of one SSID master (its day has passed): the date on its
     * config is cleared. [key] is unused.
     */
    fun deleteAccessPoints(key: String?, ssidMasterId: Int): Single<Unit>
}
