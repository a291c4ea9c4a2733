/*
 * This is the typed form of the Consumer adapter: the caller fixes T, so the function gets each
 * item already typed as T rather than Any?. accept returns the function's own Unit result.
 */
package app.action

import io.reactivex.functions.Consumer

// All indices forward the value to the wrapped function.
class ActivityConsumerWrapper<T>(val function: Function1<T, Unit>, val index: Int): Consumer<T> {
    /**
     * Each call forwards exactly one item and does nothing before or after it. Call order and
     * threading are therefore those of whatever drives the Consumer.
     */
    override fun accept(`object`: T) = when(index) {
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
}
