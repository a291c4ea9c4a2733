/*
 * Reads and writes endpoint records in a Realm database obtained through RealmProvider. Each fetch
 * wraps its query in Single.fromCallable, so the query runs inside attachToThread when the Single
 * is subscribed, and any exception becomes the Single's error. Matching rows are turned into
 * EndpointItem values. Saving and refreshing are handed to DnsSyncTask and CallbackAdapter, each
 * given this source.
 */
package app.endpoint

import app.config2.ApiEndpoint
import app.dispatch2.CallbackAdapter
import app.dispatch2.DnsSyncTask
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmAuthEndpoint
import io.reactivex.Single

class RealmEndpointSource(val realmProvider: RealmProvider) : EndpointSource {

    override fun saveEndpoints(endpoints: List<ApiEndpoint>): Single<Unit> =
        Single.create(DnsSyncTask(this, endpoints.map { RealmAuthEndpoint.build(it.endpointId, it.endpoint) }))

    override fun refreshEndpoints(): Single<*> = Single.create(CallbackAdapter(this, 0))

    override fun fetchAll(): Single<*> {
        return Single.fromCallable {
            realmProvider.attachToThread { realm ->
                val endpoints = realm.where(TunnelEndpoint::class.java).findAll()
                // A stored id that does not parse as an Int throws NumberFormatException and fails
                // the Single.
                endpoints.map { EndpointItem(it.id.decodeToString().toInt(), it.serverEndpoint) }
            }
        }
    }

    override fun fetchFiltered(args: List<String>): Single<*> {
        return Single.fromCallable {
            realmProvider.attachToThread { realm ->
                val query = realm.where(TunnelEndpoint::class.java).beginGroup()
                // For args [a, b, c], or() follows a and b but not c, so the group reads: contains
                // a OR contains b OR contains c.
                for (i in args.indices) {
                    query.contains("SOCKS_ENDPOINT", args[i])
                    if (i < args.size - 1) query.or()
                }
                val results = query.endGroup().findAll()
                results.map { EndpointItem(it.id.decodeToString().toInt(), it.serverEndpoint) }
            }
        }
    }

    override fun fetchDefault(): Single<*> {
        return Single.fromCallable {
            realmProvider.attachToThread { realm ->
                val tokenFields = realm.where(MemberToken::class.java).findFirst()
                // With no MemberToken row, findFirst gives null and the !! throws, failing the
                // Single.
                val endpoint = TunnelEndpoint.buildEndpointForService(tokenFields!!.endpointId)
                EndpointItem(tokenFields.endpointId, endpoint.serverEndpoint)
            }
        }
    }

    data class EndpointItem(val id: Int, val endpoint: String?)

    data class AuthEndpoint(val id: Int, val endpoint: String)
}
