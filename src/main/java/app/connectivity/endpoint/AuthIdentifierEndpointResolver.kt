/*
 * Turns an auth identifier into an endpoint result. A known identifier is matched to the access
 * point's endpoint by auth type code, and that endpoint's URL is fetched. If the identifier is
 * OTHER, or the match or URL is missing, an EndpointFetcher probe runs on subscription, and one
 * retry URL is followed through EndpointResultMapper.
 */
package app.connectivity.endpoint

import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import io.reactivex.Single
import app.wifi.AccessPointInfo

internal class AuthIdentifierEndpointResolver(
    private val dLinkEndpoint: DLinkEndPointUrlParam,
    private val ssidMaster: AccessPointInfo,
    private val repository: ApiConnectivityRepository
) : Function1<EndpointAuthIdentifierID, Any> {

    override fun invoke(authIdentifierID: EndpointAuthIdentifierID): Any = authIdentifierID
        .takeUnless {
            it == EndpointAuthIdentifierID.OTHER
        }
        ?.let { identifierID ->
            ssidMaster.endpoints.find {
                it.authTypeCd == identifierID.value
            }
                ?.endpointId
                ?.let(repository::fetchUrl)
                ?.let {
                    // This return leaves invoke directly, so the fallback chain below is skipped.
                    return Single.just(EndpointResult(identifierID, it, null))
                }
        }
        ?: Single.defer { EndpointFetcher(dLinkEndpoint, ssidMaster, repository, null).call() }
            .flatMap { EndpointResultMapper(dLinkEndpoint, ssidMaster, repository)(it!!) }

}
