/*
 * Maps an upstream error to a fallback value: kind 0 gives an empty Triple, and other kinds give
 * an error Result.
 */
package app.location.event

import com.github.kittinunf.result.Result as ApiResult

class ErrorMapper(private val kind: Int) : io.reactivex.functions.Function<Throwable, Any>
{
    override fun apply(it: Throwable): Any = when(kind)
    {
        0 -> Triple(null, emptyList<Any>(), null)
        else -> ApiResult.error(it as Exception)
    }

}
