package app.support

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import app.location.event.ErrorMapper
import fallback.ObjectStringFinisher

/**
 * Both wrap successes alike and differ only in the handler: ErrorMapper(1) here,
 * ObjectStringFinisher below.
 */
fun <T : Any> Single<T>.toCachedResult() =
    map { value: T -> SuccessWrapper(value) }.onErrorReturn(ErrorMapper(1))

fun <T : Any> Single<T>.toMappedResult() =
    map { value: T -> SuccessBoxer(value) }.onErrorReturn(ObjectStringFinisher())

fun <T : Any> Single<T>.subscribeOnCompute(): Single<T> = this.subscribeOn(Schedulers.io())
