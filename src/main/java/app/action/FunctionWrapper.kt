/*
 * Adapts a function from Any? to Any? into an RxJava Function. apply passes its argument in and
 * returns the function's result unchanged, and no state is kept between calls.
 */
package app.action

import io.reactivex.functions.Function

// All indices forward the value to the wrapped function.
class FunctionWrapper(val function: Function1<Any?, Any?>, val index: Int) : Function<Any?, Any?> {
    /**
     * The return type of apply is inferred as Any? from the function, and any exception the
     * function raises leaves apply uncaught.
     */
    override fun apply(`object`: Any) = when(index) {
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
        20 -> function.invoke(`object`)
        // 21 is the last listed index; every other value goes to else and makes the same call.
        21 -> function.invoke(`object`)
        else -> function.invoke(`object`)
    }
}
