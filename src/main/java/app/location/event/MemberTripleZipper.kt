/*
 * Zip combiner that unwraps three Options, in the same order, into a Triple of nullable values; an
 * empty Option becomes null.
 */
package app.location.event

import io.reactivex.functions.Function3
import option.Option

class MemberTripleZipper : Function3<Option<*>, Option<*>, Option<*>, Triple<Any?, Any?, Any?>> {
    override fun apply(p1: Option<*>, p2: Option<*>, p3: Option<*>): Triple<Any?, Any?, Any?> {
        return Triple(
            first = p1.orNull(),
            second = p2.orNull(),
            third = p3.orNull()
        )
    }
}
