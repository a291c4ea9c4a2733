/*
 * Looks up the stored access point list for an SSID master in Realm. A hidden entry whose label
 * equals the BSSID is mapped to an auth identifier through its count. An empty BSSID, a missing
 * record, no matching label, or a visible entry all yield OTHER, and the Realm instance is closed
 * once the lookup ends.
 */
package app.connectivity.endpoint

import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import io.reactivex.Single
import java.util.concurrent.Callable

internal class RealmEndpointLookup(
    private val repository: ApiConnectivityRepository,
    private val bssid: String,
    private val ssidMasterId: Int
) : Callable<Any> {

    override fun call() = repository.realmFactory.open().use { realm ->
        if (bssid.isNotEmpty()) {
            realm.where(RealmUsedAccessPoint::class.java)
                .equalTo("ssidMasterId", ssidMasterId)
                .findFirst()
                ?.toAccessPointList()
                ?.firstOrNull { ao ->
                    ao.label == bssid
                }
                ?.takeIf {
                    // Only entries marked not visible are mapped; a visible match falls through to
                    // OTHER.
                    it.isVisible.not()
                }
                ?.let {
                    return@use Single.just(EndpointAuthIdentifierID.idOf(it.count))
                }
        }

        Single.just(EndpointAuthIdentifierID.OTHER)
    }
}
