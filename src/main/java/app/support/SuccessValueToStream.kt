/*
 * Turns a Result into an Observable that emits a success's value once, or completes empty for a
 * failure or a null value; the cast to V is unchecked.
 */
package app.support

import com.github.kittinunf.result.Result as ApiResult
import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
class SuccessValueToStream<V : Any> : Function1<ApiResult<V, *>, Observable<V>> {
    override fun invoke(result: ApiResult<V, *>): Observable<V> {
        val value = when (result) {
            is ApiResult.Success<*> -> result.value as V?
            else -> null
        }
        return value?.let { Observable.just(it) } ?: Observable.empty()
    }
}
