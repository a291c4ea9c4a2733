package app.endpoint

import io.reactivex.Single

/**
 * Three read paths over stored endpoints: everything, substring-filtered, or the default.
 */
interface EndpointSource {
    fun fetchAll(): Single<*>
    fun fetchFiltered(args: List<String>): Single<*>
    fun fetchDefault(): Single<*>
}
