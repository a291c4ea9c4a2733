/*
 * Rethrows any stream error as an APIErrorException built from the endpoint JSON's authentication
 * value and the repository's endpoint. Because apply is declared to return Nothing, it can never
 * yield a value.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import io.reactivex.functions.Function

class ErrorMapper(
    private val cloudAPEndpointJson: CloudAPEndpointJson,
    private val repository: ApiConnectionAuthCloudApRepository
) : Function<Throwable, Nothing> {
    override fun apply(error: Throwable): Nothing {
        throw APIErrorException.make(error, cloudAPEndpointJson.authentication, repository.endpoint)
    }
}
