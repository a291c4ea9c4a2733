package app.support

import com.github.kittinunf.result.Result as ApiResult
import io.reactivex.Observable

class SuccessValueToStream : Function1<ApiResult<*, *>, Observable<out Any>> {
    override fun invoke(result: ApiResult<*, *>): Observable<out Any> {
        val value = when (result) {
            is ApiResult.Success<*> -> result.value
            else -> null
        }
        // A success holding null yields an empty stream, the same as a non-success result.
        return value?.let { Observable.just(it) } ?: Observable.empty()
    }
}
