package api2

import com.fenletia.jfw2.api.error.APIException
import qi.m_2
import com.github.kittinunf.result.Result as ApiResult

object ApiResultMapper {
    @JvmStatic
    fun <T> toResult(
        source: m_2<T>
    ): m_2<ApiResult<T, APIException>> {
        // An upstream error becomes one ResultError item, after which the stream completes.
        return source
            .map<ApiResult<T, APIException>> { ApiResult.ResultSuccess(it) }
            .onErrorReturn { ApiResult.ResultError(APIException.of(it)) }
    }
}
