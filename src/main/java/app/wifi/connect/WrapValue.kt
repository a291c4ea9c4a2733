/*
 * Wraps the option's nullable value directly in Single.just, with no null check of its own.
 */
package app.wifi.connect

import io.reactivex.Single
import option.Option

object WrapValue : (Option<Any>) -> Single<Any?> {
    override fun invoke(it: Option<Any>): Single<Any?> = Single.just(it.toNullable())
}
