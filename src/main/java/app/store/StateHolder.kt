package app.store

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Covariant in T and C, so subtype holders assign to supertype references.
 */
interface StateHolder<out T, out C> {
    fun getItem(index: Int): Single<out C>
    fun getHistory(): Single<out List<T>>
    fun reset(): Completable
}
