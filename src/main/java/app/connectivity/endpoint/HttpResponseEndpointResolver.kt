/*
 * Classifies an HTTP probe response into an auth identifier and resolves that identifier's
 * endpoint URL. A 200 body is checked for meta-refresh or redirect markers, and a 3xx Location
 * header is tested against a set of patterns; other status codes leave the identifier at OTHER.
 * The identifier is then matched to the access point's endpoints by auth type code, and the URL is
 * fetched from the repository. Either lookup failing throws endpointNotFoundError. When the page
 * or redirect names another page to probe, a result with a retry URL is returned instead.
 */
package app.connectivity.endpoint

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import okhttp3.Response
import app.wifi.AccessPointInfo

internal class HttpResponseEndpointResolver(
    private val dLinkEndpoint: DLinkEndPointUrlParam,
    private val ssidMaster: AccessPointInfo,
    private val repository: ApiConnectivityRepository
) : Function1<Response, EndpointResult?> {

    /**
     * Yields null when the response has no body; the body is read once as a string and closed by
     * use.
     */
    override fun invoke(response: Response) = response
        .body
        ?.use { responseBody ->
            var identifierID = EndpointAuthIdentifierID.OTHER
            val body = responseBody.string()
            val code = response.code

            if (code == 200) {
                val hasMetaRedirect = ApiConnectivityRepository.META_REGEX.containsMatchIn(body)
                val isArubaRedirect = body.contains("?cmd=redirect&arubalp")
                val isCloudAp = ApiConnectivityRepository.CLOUD_AP_REGEX.containsMatchIn(dLinkEndpoint.loginUrl)
                // With neither marker present, CLOUD_AP is chosen only when the login URL matches;
                // otherwise the identifier stays OTHER.
                if (!hasMetaRedirect && !isArubaRedirect) {
                    if (isCloudAp) {
                        identifierID = EndpointAuthIdentifierID.CLOUD_AP
                    }
                } else if (body.contains("<meta")) {
                    // The retry URL is taken from the meta refresh tag.
                    val retryUrl = body.substringAfter("url=", "").substringBefore("'>", "")
                    if (!retryUrl.isNullOrEmpty()) {
                        return@use EndpointResult(identifierID, retryURL = retryUrl)
                    }
                }
            } else if (code in 300..399) {
                // A missing Location header becomes an empty string, which these patterns are
                // tested against.
                val location = response.headers["Location"].orEmpty()
                val isAirCompassMedia = ApiConnectivityRepository.AIR_COMPASS_MEDIA_REGEX.find(location) != null ||
                    ApiConnectivityRepository.AIR_COMPASS_MEDIA_ALT_REGEX.find(location) != null
                val isWifiCloud = ApiConnectivityRepository.WIFI_CLOUD_REGEX.find(location) != null ||
                    ApiConnectivityRepository.WIFI_CLOUD_ALT_REGEX.find(location) != null
                val needsRetry = ApiConnectivityRepository.REDIRECT_RETRY_REGEX.find(location) != null
                val isWifiCloud30 = ApiConnectivityRepository.WIFI_CLOUD_3_0_REGEX.find(location) != null
                val isDoSpot = ApiConnectivityRepository.DO_SPOT_REGEX.find(location) != null
                val isGigaraku = ApiConnectivityRepository.GIGARAKU_REGEX.find(location) != null
                val isCloudAp = ApiConnectivityRepository.CLOUD_AP_REGEX.containsMatchIn(dLinkEndpoint.loginUrl) ||
                    ApiConnectivityRepository.CLOUD_AP_LOCATION_REGEX.find(location) != null

                // The first true branch wins, so a Location matching both the do-spot and
                // wifi-cloud patterns becomes DO_SPOT. HIKARI_STATION needs a whole-string match,
                // while the others need only a partial one.
                when {
                    isDoSpot -> identifierID = EndpointAuthIdentifierID.DO_SPOT
                    isAirCompassMedia -> identifierID = EndpointAuthIdentifierID.AIR_COMPASS_MEDIA
                    isWifiCloud -> identifierID = EndpointAuthIdentifierID.WIFI_CLOUD
                    // A retry redirect returns at once with identifier OTHER and the Location as
                    // its retry URL, skipping the endpoint lookup.
                    needsRetry -> return@use EndpointResult(identifierID, retryURL = location)
                    isGigaraku -> identifierID = EndpointAuthIdentifierID.GIGARAKU
                    isWifiCloud30 -> identifierID = EndpointAuthIdentifierID.WIFI_CLOUD_3_0
                    ApiConnectivityRepository.HIKARI_STATION_REGEX.matches(location) ->
                        identifierID = EndpointAuthIdentifierID.HIKARI_STATION
                    isCloudAp -> identifierID = EndpointAuthIdentifierID.CLOUD_AP
                }
            }

            // DO_SPOT returns without any URL lookup, leaving endpointUrl empty.
            if (identifierID == EndpointAuthIdentifierID.DO_SPOT) {
                return@use EndpointResult(identifierID)
            }

            val endpoint = ssidMaster.endpoints.find {
                it.authTypeCd == identifierID.value
            }
            // Every identifier, OTHER included, needs a matching endpoint or endpointNotFoundError
            // is thrown; only WIFI_CLOUD_3_0 has a fallback.
            val endpointId = if (endpoint == null) {
                if (identifierID != EndpointAuthIdentifierID.WIFI_CLOUD_3_0) {
                    throw APIErrorException.endpointNotFoundError(repository.deviceInfo)
                }
                // When the fallback endpoint is used, the result is reported as CLOUD_AP rather
                // than WIFI_CLOUD_3_0.
                identifierID = EndpointAuthIdentifierID.CLOUD_AP
                // Wi-Fi Cloud 3.0 falls back to the endpoint with auth type code 12.
                (ssidMaster.endpoints.find { it.authTypeCd == 12 }
                    ?: throw APIErrorException.endpointNotFoundError(repository.deviceInfo))
                    .endpointId
            } else {
                endpoint.endpointId
            }

            // A matched endpoint whose URL cannot be fetched also throws.
            val url = repository.fetchUrl(endpointId)
                ?: throw APIErrorException.endpointNotFoundError(repository.deviceInfo)
            EndpointResult(identifierID, url)
        }

}
