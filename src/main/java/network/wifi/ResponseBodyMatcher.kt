package network.wifi

import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import http.ResponseEnvelope2
import text.ContentValuesMapper

object ResponseBodyMatcher : (ResponseEnvelope2) -> Boolean {

    override fun invoke(response: ResponseEnvelope2): Boolean {
        // A missing body gives null and so false. The body is closed after reading.
        val responseBody = response.body
            ?.use { body -> ContentValuesMapper.normalize(body.string()) }
        return responseBody == SystemServiceNetworkPropertiesRepository.SUCCESS_PAGE
    }
}
