package n5

import io.reactivex.Observable
import option.Option
import option.filterSome

/** Option-to-stream helpers (the merged helper class the top page view model names). */
object ObservableUtils {
    /** The values of a stream of options, the empty ones dropped. */
    fun <T : Any> toObservable(source: Observable<out Option<T>>): Observable<T> = source.filterSome()
}
