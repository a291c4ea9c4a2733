/*
 * Turns a Result into an Observable that emits the failure's error once, or completes without
 * items for a success, which suits flatMap over result streams.
 */
package app.support

import com.github.kittinunf.result.Result as ApiResult
import io.reactivex.Observable

class ErrorToStream : Function1<ApiResult<*, *>, Observable<out Exception>> {
    override fun invoke(result: ApiResult<*, *>): Observable<out Exception> {
        val error = when (result) {
            is ApiResult.Failure -> result.error
            else -> null
        }
        return error?.let { Observable.just(it) } ?: Observable.empty()
    }
}
