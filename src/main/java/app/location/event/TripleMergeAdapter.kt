/*
 * Works like TripleJoinAdapter, but for TripleVersionPairer. It presents the Kotlin function as an
 * RxJava BiFunction and forwards both arguments unchanged.
 */
package app.location.event

import io.reactivex.functions.BiFunction

class TripleMergeAdapter(function: TripleVersionPairer) :
    BiFunction<Triple<*, *, *>, String, Pair<Pair<Any?, Any?>, Pair<Any?, String>>> {
    val function: Function2<Triple<*, *, *>, String, Pair<Pair<Any?, Any?>, Pair<Any?, String>>> = function

    override fun apply(t1: Triple<*, *, *>, t2: String): Pair<Pair<Any?, Any?>, Pair<Any?, String>> =
        function.invoke(t1, t2)
}
