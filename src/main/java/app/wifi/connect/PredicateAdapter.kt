/*
 * Lets a Kotlin boolean function be used as an RxJava Predicate by delegating test to it.
 */
package app.wifi.connect

import io.reactivex.functions.Predicate

class PredicateAdapter<T : Any>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean = function.invoke(t)
}
