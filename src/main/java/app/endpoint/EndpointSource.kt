package app.endpoint

import gj.b_2

/**
 * Three read paths over stored endpoints: everything, substring-filtered, or the default.
 */
interface EndpointSource {
    fun fetchAll(): b_2<*>
    fun fetchFiltered(args: List<String>): b_2<*>
    fun fetchDefault(): b_2<*>
}
