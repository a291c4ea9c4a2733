/*
 * Lets one Kotlin function serve as both an Rx filter step and an Rx map step.
 */
package appcore

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Wraps a Kotlin function as an Rx predicate or mapping function; kind tells the call sites apart.
class LambdaFunctionAdapter(private val function: (Any?) -> Any?, private val kind: Int) : Predicate<Any>,
    Function<Any, Any?> {
    /**
     * Each branch casts the function's result to Boolean, so a non-Boolean result throws
     * ClassCastException, and a null result also fails the cast.
     */
    override fun test(t: Any) = when (kind) {
        0 -> function(t) as Boolean
        1 -> function(t) as Boolean
        2 -> function(t) as Boolean
        3 -> function(t) as Boolean
        4 -> function(t) as Boolean
        else -> function(t) as Boolean
    }

    /**
     * Every kind, listed or not, calls the function the same way, so the mapped value depends only
     * on t and may be null.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> function(t)
        1 -> function(t)
        2 -> function(t)
        3 -> function(t)
        4 -> function(t)
        5 -> function(t)
        6 -> function(t)
        7 -> function(t)
        8 -> function(t)
        9 -> function(t)
        10 -> function(t)
        11 -> function(t)
        12 -> function(t)
        13 -> function(t)
        14 -> function(t)
        15 -> function(t)
        16 -> function(t)
        17 -> function(t)
        18 -> function(t)
        19 -> function(t)
        20 -> function(t)
        21 -> function(t)
        22 -> function(t)
        23 -> function(t)
        else -> function(t)
    }
}
