package app.support

import com.github.kittinunf.result.Result as ApiResult

class ErrorToStream : Function1<ApiResult<*>, qi.m_2<out Exception>> {
    override fun invoke(result: ApiResult<*>): qi.m_2<out Exception> {
        val error = when (result) {
            is ApiResult.ResultError -> result.exception
            else -> null
        }
        // Error results become a one-item stream; every other result becomes an empty stream.
        return error?.let { qi.m_2.just(it) } ?: qi.m_2.empty()
    }
}
