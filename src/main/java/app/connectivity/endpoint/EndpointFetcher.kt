/*
 * Produces a Single with the endpoint for an access point. When exactly one endpoint is
 * configured, it is used directly. Otherwise a URL is probed over HTTP, and the response is
 * classified by HttpResponseEndpointResolver. Any probe failure degrades to an OTHER result.
 */
package app.connectivity.endpoint

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import io.reactivex.Single
import okhttp3.Request
import app.wifi.AccessPointInfo
import java.util.concurrent.Callable

internal class EndpointFetcher(
    private val dLinkEndpoint: DLinkEndPointUrlParam,
    private val ssidMaster: AccessPointInfo,
    private val repository: ApiConnectivityRepository,
    private val ssid: String?
) : Callable<Any> {
    /**
     * A single endpoint skips the network probe: its auth type code becomes the identifier, and a
     * missing URL throws endpointNotFoundError at once.
     */
    override fun call() = if (ssidMaster.endpoints.size == 1) {
        ssidMaster.endpoints
            .first()
            .run {
                Single.just(
                    EndpointResult(
                        EndpointAuthIdentifierID.idOf(this.authTypeCd),
                        repository.fetchUrl(this.endpointId)
                            ?: throw APIErrorException.endpointNotFoundError(repository.deviceInfo)
                    )
                )
            }
    } else {
        // Probe target priority: the given retry URL, then the user's setting, then the repository
        // fallback.
        val targetSsid = ssid ?: repository.userSettings.judgeHtmlUrl ?: repository.fallbackUrl
        val request = Request.Builder()
            .url(targetSsid)
            .get()
            .build()
        val resolver = HttpResponseEndpointResolver(dLinkEndpoint, ssidMaster, repository)
        // The request runs synchronously when subscribed. A network error, a throw from the
        // resolver, or a null resolver result (rejected by RxJava's map) all become OTHER with an
        // empty URL.
        Single.fromCallable { repository.httpClient.newCall(request).execute() }
            .map { resolver(it) }
            .onErrorReturn {
                EndpointResult(EndpointAuthIdentifierID.OTHER)
            }
    }
}
