package u5

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/** Stream helpers (the merged helper class the top page view model names). */
object ContentValuesMapper {
    /** Combines two latest values into a pair. */
    @JvmField
    val toPair = BiFunction<Any, Any, Pair<Any, Any>> { a, b -> Pair(a, b) }

    /** The relay as a plain stream, so readers cannot push into it. */
    @JvmStatic
    fun <T : Any> observe(source: Observable<T>): Observable<T> = source.hide()
}
