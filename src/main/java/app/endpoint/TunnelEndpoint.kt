package app.endpoint

import io.realm.RealmObject

/**
 * Another version's endpoint table, read only by RealmEndpointSource's fetch methods: the id as
 * decimal text in bytes and the server endpoint in column SOCKS_ENDPOINT.
 */
open class TunnelEndpoint(
    open var id: ByteArray = ByteArray(0),
    @Suppress("PropertyName") open var SOCKS_ENDPOINT: String? = null
) : RealmObject() {
    val serverEndpoint: String? get() = SOCKS_ENDPOINT

    companion object {
        /** The row of a service's endpoint id, keyed as the fetch methods decode it. */
        fun buildEndpointForService(endpointId: Int) = TunnelEndpoint(endpointId.toString().encodeToByteArray())
    }
}
