/*
 * Passes an endpoint URL to the member repository's checkInternet and casts the emitted value to
 * CloudAPEndpointJson, so another type fails the Single.
 */
package app.connection

import io.reactivex.Single

import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
class EndpointUrlMapper(private val client: WifiAuthPresenter) : (String) -> Single<CloudAPEndpointJson> {
    override fun invoke(endPointUrl: String): Single<CloudAPEndpointJson> {
        return client.memberRepository.checkInternet(endPointUrl).map { it as CloudAPEndpointJson }
    }
}
