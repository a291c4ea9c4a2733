/*
 * Turns an option into a Single that errors with NullPointerException when toNullable gives null,
 * and otherwise emits that value.
 */
package app.wifi.connect

import io.reactivex.Single
import option.Option

object ToSingle : (Option<Any>) -> Single<Any?> {
    override fun invoke(it: Option<Any>): Single<Any?> {
        return if (it.toNullable() == null) {
            Single.error(NullPointerException())
        } else {
            Single.just(it.toNullable())
        }
    }
}
