package app.location.event

import com.github.kittinunf.result.Result as ApiResult

class ErrorMapper(private val kind: Int) : wi.o_2<Throwable, Any>
{
    /**
     * Kind 0 replaces the error with an empty-list triple; any other kind wraps it as
     * ApiResult.Error.
     */
    override fun apply(it: Throwable): Any = when(kind)
    {
        0 -> Triple(null, emptyList<Any>(), null)
        else -> ApiResult.Error(it as Exception)
    }

}
