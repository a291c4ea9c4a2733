/*
 * Follows one retry step: a result carrying a retry URL triggers a fresh EndpointFetcher probe of
 * that URL, and any other result passes through unchanged. Only one hop is taken, so a retry URL
 * in the new result is returned as is.
 */
package app.connectivity.endpoint

import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import io.reactivex.Single
import app.wifi.AccessPointInfo

internal class EndpointResultMapper(
    private val dLinkEndpoint: DLinkEndPointUrlParam,
    private val ssidMaster: AccessPointInfo,
    private val repository: ApiConnectivityRepository
) : Function1<EndpointResult, Single<out EndpointResult?>> {

    override fun invoke(endpoint: EndpointResult): Single<out EndpointResult?> = endpoint
        .retryURL
        ?.let {
            Single.defer { EndpointFetcher(dLinkEndpoint, ssidMaster, repository, it).call() }
        } ?: Single.just(endpoint)

}
