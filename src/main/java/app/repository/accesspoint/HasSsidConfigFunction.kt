/*
 * Predicate over an optional access point: true only when the point is present and its stored SSID
 * config has a non-null auth policy.
 */
package app.repository.accesspoint

import app.wifi.AccessPointInfo
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import option.Option

class HasSsidConfigFunction(repository: RealmAccessPointRepository) : (Option<AccessPointInfo>) -> Boolean {
    private val repository: RealmAccessPointRepository
    override fun invoke(ssidMaster: Option<AccessPointInfo>): Boolean {
        // An empty option answers false without opening the realm.
        val accessPoint: AccessPointInfo = ssidMaster.toNullable() ?: return false
        val ssidMasterId: Int = accessPoint.id
        return repository.realmProvider.realm.use { realm ->
            val ssidConfig: RealmSSIDConfig? = realm
                    .where(RealmSSIDConfig::class.java)
                    .equalTo("ssidMasterId", ssidMasterId)
                    .findFirst()
            // The Boolean is computed while the realm is open; use then closes it, so no managed
            // object escapes.
            ssidConfig?.getAuthPolicy() != null
        }
    }

    init {
        this.repository = repository
    }
}
