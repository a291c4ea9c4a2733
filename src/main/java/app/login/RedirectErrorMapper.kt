package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import wi.o_2

class RedirectErrorMapper(
    private val repository: ApiConnectionAuthCloudApRepository,
    private val url: String
): o_2<Throwable, Any> {
    /**
     * Never returns; any error becomes APIErrorException carrying url and the repository's error
     * context.
     */
    override fun apply(t: Throwable): Any {
        throw APIErrorException.make(t, url, repository.errorContext)
    }
}
