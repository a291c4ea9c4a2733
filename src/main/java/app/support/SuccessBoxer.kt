/*
 * Wraps any non-null value in Result.Success; toMappedResult uses it for successful values.
 */
package app.support

import com.github.kittinunf.result.Result as ApiResult

object SuccessBoxer : Function1<Any, ApiResult<Any, Exception>> {
    override fun invoke(value: Any): ApiResult<Any, Exception> {
        return ApiResult.Success(value)
    }
}
