/*
 * Withdraws the Wi-Fi network suggestions of stored SSID masters that are missing from a new
 * master list, unless keepUnused is set. It only touches suggestions: the stored masters are read,
 * not deleted.
 */
package app.repository.accesspoint

import app.support.toWifiNetworkSuggestion
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.util.removeSuggestions
import java.util.concurrent.Callable

class RemoveUnusedSsidMastersCallable(private val keepUnused: Boolean, private val ssidMasterList: List<AccessPointInfo>, repository: RealmAccessPointRepository) : Callable<Unit> {
    private val repository: RealmAccessPointRepository
    override fun call() {
        if (keepUnused) return
        val results: List<Int> = ssidMasterList.map { obj: AccessPointInfo -> obj.id }
        repository.realmProvider.realm.use { realm ->
            val storedSsidMasters: List<RealmSSIDMaster> = realm
                    .where(RealmSSIDMaster::class.java)
                    .findAll()
                    .toMutableList()
            val ssidMasterIds: List<Int> = storedSsidMasters.map { obj: RealmSSIDMaster -> obj.id }
            // Example: list ids [1, 2] and stored ids [1, 2, 3] leave [3], so only master 3's
            // suggestion is removed.
            val removedSsidMastersIds: List<Int> = ssidMasterIds.filter { id: Int -> !results.contains(id) }
            val removedSsidMasters: List<RealmSSIDMaster> = storedSsidMasters
                    .filter { ssidMaster: RealmSSIDMaster -> removedSsidMastersIds.contains(ssidMaster.id) }
            // Suggestions are built inside use, while the realm is still open and the managed
            // masters can still be read.
            repository.wifiManager.removeSuggestions(removedSsidMasters.mapTo(ArrayList()) { ssidMaster: RealmSSIDMaster -> ssidMaster.toWifiNetworkSuggestion() })
        }
    }

    init {
        this.repository = repository
    }
}
