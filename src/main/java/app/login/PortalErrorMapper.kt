package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import wi.o_2

class PortalErrorMapper(private val repository: ApiConnectionAuthCloudApRepository, private val url: String): o_2<Throwable, Any> {
    /**
     * Never returns normally; wraps the throwable with url and the repository error context.
     */
    override fun apply(throwable: Throwable): Any {
        throw APIErrorException.make(throwable, url, repository.errorContext)
    }
}
