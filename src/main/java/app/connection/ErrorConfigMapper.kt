/*
 * Builds a connected, processing status flag from a response type and endpoint pair: the type
 * supplies errorCode, the string becomes endpoint, and the fixed languages list is attached.
 */
package app.connection

import com.fenletia.jfw2.api.error.APIResponseType

internal class ErrorConfigMapper(private val languages: List<String>) : (Pair<APIResponseType, String>) -> WifiAuthPresenter.WifiAuthorizationStatusFlag {
    override fun invoke(p1: Pair<APIResponseType, String>): WifiAuthPresenter.WifiAuthorizationStatusFlag {
        val (result, endpoint) = p1
        return WifiAuthPresenter.WifiAuthorizationStatusFlag(
            connected = true, processing = true,
            errorCode = result.errorCode, languages = languages, endpoint = endpoint
        )
    }
}
