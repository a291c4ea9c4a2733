package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import wi.o_2

internal class UrlErrorMapper2(
    private val repository: ApiConnectionAuthCloudApRepository,
    private val url: String
): o_2<Throwable, Any> {
    /**
     * Never returns a value; every error is rethrown as APIErrorException tagged with url.
     */
    override fun apply(t: Throwable): Any {
        throw APIErrorException.make(t, url, repository.errorContext)
    }
}
