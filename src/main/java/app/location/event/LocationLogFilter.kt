/*
 * Adapts a Kotlin one-argument function into an RxJava Predicate so it can be passed to filter.
 * Every index returns the wrapped function's result.
 */
package app.location.event

import com.fenletia.jfw2.util.LocationLogManager
import io.reactivex.functions.Predicate

// 関数を Predicate として扱うラッパー
class LocationLogFilter<T : Any>(val function: Function1<T, Boolean>, val index: Int) : Predicate<T> {
    override fun test(t: T): Boolean {
        when (index) {
            0, 1, 2 -> return function.invoke(t)
            else -> {
                val disposable = LocationLogManager.disposable
                return function.invoke(t)
            }
        }
    }
}
