package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import wi.o_2

internal class UrlErrorMapper3<T,R>(private val any: ConnectionRepository, private val pollUrl: String) : o_2<T, R> {
    /**
     * Never returns. Each Throwable is rethrown wrapped with pollUrl and the endpoint.
     */
    override fun apply(p0: T): R {
        p0 as Throwable
        throw APIErrorException.make(p0, pollUrl,any.endpoint)
    }
}
