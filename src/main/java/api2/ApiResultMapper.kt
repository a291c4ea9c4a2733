/*
 * Wraps each item from the source in a success Result. A stream error is replaced by one error
 * Result from APIException.of, and the stream then completes.
 */
package api2

import com.fenletia.jfw2.api.error.APIException
import io.reactivex.Observable
import com.github.kittinunf.result.Result as ApiResult

object ApiResultMapper {
    @JvmStatic
    fun <T> toResult(
        source: Observable<T>
    ): Observable<ApiResult<T, APIException>> {
        return source
            .map<ApiResult<T, APIException>> { ApiResult.success(it) }
            .onErrorReturn { ApiResult.error(APIException.of(it)) }
    }
}
