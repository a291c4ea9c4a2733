/*
 * Lets PairToTripleZipper serve as an RxJava BiFunction; a non-Pair or non-String argument throws
 * ClassCastException.
 */
package app.location.event

import io.reactivex.functions.BiFunction

class PairBiFunctionAdapter(private val transform: PairToTripleZipper) : BiFunction<Any, Any, Any>{
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any, o1: Any): Any = transform.invoke(o as Pair<Triple<*, *, *>, *>, o1 as String)
}
