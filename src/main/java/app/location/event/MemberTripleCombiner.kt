/*
 * Zip combiner that unwraps two Options into nullable values and keeps the string unchanged; an
 * empty Option becomes null in its place.
 */
package app.location.event

import io.reactivex.functions.Function3
import option.Option

class MemberTripleCombiner : Function3<Option<*>, Option<*>, String, Triple<Any?, Any?, String>> {
    override fun apply(option: Option<*>, option1: Option<*>, str: String): Triple<Any?, Any?, String> {
        val obj = option.orNull()
        val obj2 = option1.orNull()
        return Triple(obj, obj2, str)
    }
}
