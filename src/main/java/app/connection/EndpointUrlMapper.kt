package app.connection

import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
import qi.u_2

class EndpointUrlMapper(private val client: WifiAuthPresenter) : (String) -> u_2<CloudAPEndpointJson> {
    override fun invoke(endPointUrl: String): u_2<CloudAPEndpointJson> {
        // Passes each URL unchanged to the member repository's internet check.
        return client.memberRepository.checkInternet(endPointUrl)
    }
}
