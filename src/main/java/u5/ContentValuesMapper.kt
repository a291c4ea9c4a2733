package u5

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/** Stream helpers (the merged helper class the top page view model names). */
object ContentValuesMapper {
    /**
     * Combines two latest values into a pair, typed by the mapper that reads it (a
     * `Pair<Nothing, Nothing>` is every pair's subtype); the values are passed on as they come.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val toPair = BiFunction<Any, Any, Pair<Nothing, Nothing>> { a, b -> Pair(a, b) as Pair<Nothing, Nothing> }

    /** The relay as a plain stream, so readers cannot push into it. */
    @JvmStatic
    fun <T : Any> observe(source: Observable<T>): Observable<T> = source.hide()
}
