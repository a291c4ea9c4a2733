/*
 * Turns any upstream error into an APIErrorException made from the throwable, this mapper's url
 * and repository.errorContext; apply always throws, so the stream stays in error.
 */
package app.login

import io.reactivex.functions.Function

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
class LoginErrorMapper(private val repository: ApiConnectionAuthCloudApRepository, private val url: String): Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        throw APIErrorException.make(throwable, url, repository.errorContext)
    }
}
