package app.rx

import io.reactivex.Observable
import option.Option
import option.filterSome

/** Rx helpers of the start screens: unwrap passes on the values of the options that hold one. */
object ObservableUtils {
    fun <T : Any> unwrap(source: Observable<out Option<T>>): Observable<T> = source.filterSome()
}
