/*
 * Lets one Kotlin function serve as both an RxJava Function and a Predicate over non-null types.
 * apply returns the function's R result directly. test calls the same function and casts its
 * result to Boolean, so the instance works as a Predicate only when R is Boolean.
 */
package app.action

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// All indices forward the value to the wrapped function.
class FunctionPredicateAdapter<T : Any, R : Any>(val function: Function1<T, R>, val index: Int) : Function<T, R>, Predicate<T> {
    override fun apply(`object`: T) = when(index) {
        0 -> function.invoke(`object`)
        1 -> function.invoke(`object`)
        2 -> function.invoke(`object`)
        3 -> function.invoke(`object`)
        4 -> function.invoke(`object`)
        5 -> function.invoke(`object`)
        6 -> function.invoke(`object`)
        7 -> function.invoke(`object`)
        8 -> function.invoke(`object`)
        9 -> function.invoke(`object`)
        10 -> function.invoke(`object`)
        11 -> function.invoke(`object`)
        12 -> function.invoke(`object`)
        13 -> function.invoke(`object`)
        14 -> function.invoke(`object`)
        15 -> function.invoke(`object`)
        16 -> function.invoke(`object`)
        17 -> function.invoke(`object`)
        18 -> function.invoke(`object`)
        19 -> function.invoke(`object`)
        else -> function.invoke(`object`)
    }

    /**
     * Because of the cast, a function whose result is not a Boolean makes test throw
     * ClassCastException when test is called, not when the adapter is built.
     */
    override fun test(`object`: T) = when(index) {
        0 -> function.invoke(`object`) as Boolean
        1 -> function.invoke(`object`) as Boolean
        else -> function.invoke(`object`) as Boolean
    }
}
