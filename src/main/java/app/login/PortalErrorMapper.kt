/*
 * apply never yields a value: each throwable is rethrown as APIErrorException.make with the stored
 * url and the repository's errorContext, so the stream ends in error.
 */
package app.login

import io.reactivex.functions.Function

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
class PortalErrorMapper(private val repository: ApiConnectionAuthCloudApRepository, private val url: String): Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        throw APIErrorException.make(throwable, url, repository.errorContext)
    }
}
