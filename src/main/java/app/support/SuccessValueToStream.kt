package app.support

import com.github.kittinunf.result.Result as ApiResult

class SuccessValueToStream : Function1<ApiResult<*>, qi.m_2<out Any>> {
    override fun invoke(result: ApiResult<*>): qi.m_2<out Any> {
        val value = when (result) {
            is ApiResult.ResultSuccess<*> -> result.value
            else -> null
        }
        // A success holding null yields an empty stream, the same as a non-success result.
        return value?.let { qi.m_2.just(it) } ?: qi.m_2.empty()
    }
}
