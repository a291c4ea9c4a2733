/*
 * Error mapper whose apply always throws APIErrorException.make built from the throwable, the
 * stored url and repository.errorContext, so no value is ever emitted.
 */
package app.login

import io.reactivex.functions.Function

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
internal class UrlErrorMapper2(
    private val repository: ApiConnectionAuthCloudApRepository,
    private val url: String
): Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        throw APIErrorException.make(t, url, repository.errorContext)
    }
}
