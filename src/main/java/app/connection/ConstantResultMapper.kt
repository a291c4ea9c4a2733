/*
 * Ignores its Unit input and returns the one stored Completable on every call.
 */
package app.connection

import io.reactivex.Completable

class ConstantResultMapper(private val result: Completable) : (Unit) -> Completable {
    override fun invoke(p1: Unit): Completable {
        return result
    }
}
