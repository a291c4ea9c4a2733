package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import wi.o_2

class LoginErrorMapper(private val repository: ApiConnectionAuthCloudApRepository, private val url: String): o_2<Throwable, Any> {
    /**
     * Always throws, so the declared Any return is never produced.
     */
    override fun apply(throwable: Throwable): Any {
        throw APIErrorException.make(throwable, url, repository.errorContext)
    }
}
