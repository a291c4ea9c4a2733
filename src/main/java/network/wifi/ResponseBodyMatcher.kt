/*
 * Reads and closes the response body, normalizes it and compares it with the success page; a
 * missing body yields false.
 */
package network.wifi

import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import okhttp3.Response
import text.ContentValuesMapper

object ResponseBodyMatcher : (Response) -> Boolean {

    override fun invoke(response: Response): Boolean {
        val responseBody = response.body
            ?.use { body -> ContentValuesMapper.normalize(body.string()) }
        return responseBody == SystemServiceNetworkPropertiesRepository.SUCCESS_PAGE
    }
}
