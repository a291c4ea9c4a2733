/*
 * Wraps TriplePairer as an RxJava BiFunction so it can serve as a zip combiner. apply only
 * delegates to the stored function, which is typed as a plain Kotlin Function2.
 */
package app.location.event

import io.reactivex.functions.BiFunction
import option.Option

class TripleJoinAdapter(function: TriplePairer) :
    BiFunction<Triple<Any?, Option<*>, Option<*>>, String, Pair<Pair<Any?, String?>, Pair<Any?, String>>> {
    val function: Function2<Triple<Any?, Option<*>, Option<*>>, String, Pair<Pair<Any?, String?>, Pair<Any?, String>>> =
        function

    override fun apply(t1: Triple<Any?, Option<*>, Option<*>>, t2: String): Pair<Pair<Any?, String?>, Pair<Any?, String>> =
        function.invoke(t1, t2)
}
