/*
 * Rethrows an incoming Throwable as an APIErrorException from make, with the poll URL and
 * repository endpoint; apply never returns.
 */
package app.login

import io.reactivex.functions.Function

import com.fenletia.jfw2.api.error.APIErrorException
internal class UrlErrorMapper3<T : Any, R>(private val any: ConnectionRepository, private val pollUrl: String) : Function<T, R> {
    override fun apply(p0: T): R {
        p0 as Throwable
        throw APIErrorException.make(p0, pollUrl,any.endpoint)
    }
}
