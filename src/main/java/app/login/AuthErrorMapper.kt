/*
 * Rx error mapper whose apply never returns: every incoming throwable is rethrown as an
 * APIErrorException built from it, the request url and the repository's errorContext.
 */
package app.login

import io.reactivex.functions.Function

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
internal class AuthErrorMapper(private val repository: ApiConnectionAuthCloudApRepository, private val url: String)
    : Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        throw APIErrorException.make(throwable, url, repository.errorContext)
    }
}
