package app.support

import com.github.kittinunf.result.Result as ApiResult

object SuccessBoxer : Function1<Any, ApiResult<Any>> {
    override fun invoke(value: Any): ApiResult<Any> {
        // Identical to SuccessWrapper; toMappedResult uses this one.
        return ApiResult.ResultSuccess(value)
    }
}
