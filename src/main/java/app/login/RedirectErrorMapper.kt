/*
 * Error mapper whose apply always throws: the throwable is wrapped by APIErrorException.make
 * together with the url and repository.errorContext, ending the stream in error.
 */
package app.login

import io.reactivex.functions.Function

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
class RedirectErrorMapper(
    private val repository: ApiConnectionAuthCloudApRepository,
    private val url: String
): Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        throw APIErrorException.make(t, url, repository.errorContext)
    }
}
