/*
 * Turns an HTTP probe response into a connectivity result. The result is SUCCESS only when the
 * code is 2xx and the normalized body equals SUCCESS_RESPONSE_BODY; every other response gives
 * REQUEST_REFRESH.
 */
package com.fenletia.jfw2.repository.connectivity

import okhttp3.Response
import text.ContentValuesMapper

internal object WifiProbeResponseMapper : (Response) -> ApiConnectivityRepository.AdError {

    override fun invoke(response: Response): ApiConnectivityRepository.AdError {

        val status = if (response.code in 200..299) {
            // use closes the body once its text has been read. A response with no body gives null,
            // which gives REQUEST_REFRESH.
            val body = response.body?.use { ContentValuesMapper.normalize(it.string()) }
            when {
                body == ApiConnectivityRepository.SUCCESS_RESPONSE_BODY ->
                    ApiConnectivityRepository.AdError.SUCCESS

                body == null || body.indexOf("http://portal.example/redir/") != -1 ->
                    ApiConnectivityRepository.AdError.REQUEST_REFRESH

                else -> ApiConnectivityRepository.AdError.REQUEST_REFRESH
            }
        } else {
            ApiConnectivityRepository.AdError.REQUEST_REFRESH
        }

        return status
    }
}
