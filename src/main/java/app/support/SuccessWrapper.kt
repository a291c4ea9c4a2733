/*
 * Wraps any non-null value in Result.Success, as toCachedResult does for successful values.
 */
package app.support

import com.github.kittinunf.result.Result as ApiResult

object SuccessWrapper : Function1<Any, ApiResult<Any, Exception>> {
    override fun invoke(value: Any): ApiResult<Any, Exception> {
        return ApiResult.Success(value)
    }
}
