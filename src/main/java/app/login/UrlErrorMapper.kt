/*
 * Converts any stream error into an APIErrorException that names the failed URL and the repository
 * endpoint. apply always throws, so its String? return is never produced.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import io.reactivex.functions.Function

class UrlErrorMapper(private val repository: ApiConnectionAuthCloudApRepository, private val url: String) : Function<Throwable, String> {
    override fun apply(error: Throwable): String? {
        throw APIErrorException.make(error, url, repository.endpoint)
    }
}
