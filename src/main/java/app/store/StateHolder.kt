package app.store

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Covariant in T, so subtype holders assign to supertype references.
 */
interface StateHolder<out T> {
    fun find(ssidMasterId: Int): Single<out T>
    val history: Single<out T>
    fun reset(): Completable
}
