/*
 * Declares the endpoint data operations: fetching all, filtered or default entries, saving a list,
 * and refreshing.
 */
package app.endpoint

import app.config2.ApiEndpoint
import io.reactivex.Single

interface EndpointSource {
    fun fetchAll(): Single<*>
    fun fetchFiltered(args: List<String>): Single<*>
    fun fetchDefault(): Single<*>
    fun saveEndpoints(endpoints: List<ApiEndpoint>): Single<Unit>
    fun refreshEndpoints(): Single<*>
}
