/*
 * Adapts a one-argument Kotlin function that returns Unit into an RxJava Consumer of nullable
 * values, so the function can run wherever a Consumer is expected. The index is stored with it and
 * is read only by accept.
 */
package app.action

import io.reactivex.functions.Consumer

// All indices forward the value to the wrapped function.
class ActionConsumerWrapper(val function: Function1<Any?, Unit>, val index: Int) : Consumer<Any?> {
    /**
     * Any exception the function throws passes straight out of accept, because nothing here
     * catches it.
     */
    override fun accept(`object`: Any?) = when(index) {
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
        else -> function.invoke(`object`)
    }
}
