/*
 * Converts a Single's outcome into a Result-typed Single: successes are wrapped in Result.Success,
 * and errors are replaced by whatever the given error mapper returns instead of being signalled,
 * with an unchecked cast to the Result type.
 */
package app.support

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import app.location.event.ErrorMapper
import fallback.ObjectStringFinisher
import com.fenletia.jfw2.api.error.APIException
import com.github.kittinunf.result.Result as ApiResult

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.toCachedResult() =
    map<Any> { value: T -> SuccessWrapper(value) }.onErrorReturn(ErrorMapper(1)) as Single<ApiResult<T, Exception>>

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.toMappedResult() =
    map<Any> { value: T -> SuccessBoxer(value) }.onErrorReturn(ObjectStringFinisher()) as Single<ApiResult<T, APIException>>

fun <T : Any> Single<T>.subscribeOnIo(): Single<T> = this.subscribeOn(Schedulers.io())
