package app.dashboard

import app.config2.AppSettings
import com.github.kittinunf.result.Result as ApiResult
import app.update.ConnectionUpdate
import kotlin.jvm.internal.Lambda

object UpdateStateAction : Lambda<ApiResult<Boolean, Exception>>(1), Function1<ConnectionUpdate.ResultState, ApiResult<Boolean, Exception>> {
    // Reads the update flag out of a successful settings result; failures are passed on.
    override fun invoke(p1: ConnectionUpdate.ResultState): ApiResult<Boolean, Exception> {
        val result = p1.result
        // A success value that is not AppSettings throws ClassCastException; the catch turns it
        // into a failure.
        return try {
            // This return skips the success wrapper, so the original error is kept.
            ApiResult.Success(when (result) {
                is ApiResult.Success -> (result.value as AppSettings).content.isUpdate
                is ApiResult.Failure -> return ApiResult.Failure(result.error)
            })
        } catch (ex: Exception) {
            ApiResult.Failure(ex)
        }
    }
}
