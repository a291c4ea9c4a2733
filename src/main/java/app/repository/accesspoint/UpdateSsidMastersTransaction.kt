/*
 * Rewrites the SSID master table from a new list in one Realm transaction. Masters and
 * AuthEndpointRecord rows are cleared and the masters reinserted, configs of removed masters are
 * deleted, and a config is created for each added master. Configs of all other masters are kept.
 */
package app.repository.accesspoint

import app.model.AuthEndpointRecord
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import io.realm.Realm

class UpdateSsidMastersTransaction(ssidMasters: List<AccessPointInfo>, accessPointRepository: RealmAccessPointRepository, masterIdAndAutoAuthDefaultPairs: List<Pair<Int, SSIDAuthDefaultMode>>, deletedMasterIds: List<Int>) : Realm.Transaction {
    private val ssidMasterList: List<AccessPointInfo>
    private val repository: RealmAccessPointRepository
    private val addedSsidMasterIdsAndSettings: List<Pair<Int, SSIDAuthDefaultMode>>
    private val removedSsidMasterIds: List<Int>
    override fun execute(realm: Realm) {
        // Both tables are emptied before the insert, so masters absent from the list are gone even
        // when they are not in removedSsidMasterIds.
        realm.delete(RealmSSIDMaster::class.java)
        realm.delete(AuthEndpointRecord::class.java)
        val realmSSIDMasters: List<RealmSSIDMaster> = ssidMasterList.map { source: AccessPointInfo -> RealmSSIDMaster.Companion.buildFrom(source) }
        realm.insertOrUpdate(realmSSIDMasters)
        realm.where(RealmSSIDConfig::class.java)
                .`in`("ssidMasterId", removedSsidMasterIds.toTypedArray())
                .findAll()
                .deleteAllFromRealm()
        // Example: (5, ON) gives master 5 a config with auto-auth true, while any other mode gives
        // false; the two other arguments start null.
        val configs: List<RealmSSIDConfig> = addedSsidMasterIdsAndSettings
                .map { entry: Pair<Int, SSIDAuthDefaultMode> -> RealmSSIDConfig.Companion.build(entry.first, entry.second == SSIDAuthDefaultMode.ON, null, null) }
        realm.insertOrUpdate(configs)
    }

    init {
        this.ssidMasterList = ssidMasters
        this.repository = accessPointRepository
        this.addedSsidMasterIdsAndSettings = masterIdAndAutoAuthDefaultPairs
        this.removedSsidMasterIds = deletedMasterIds
    }
}
