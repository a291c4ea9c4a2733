/*
 * Builds a connected, processing status flag from a response type and string pair, taking
 * errorCode from the type and storing the string in the endpoint field.
 */
package app.connection

import com.fenletia.jfw2.api.error.APIResponseType

class ErrorMessageConfigMapper(private val languages: List<String>): (Pair<APIResponseType, String>) -> WifiAuthPresenter.WifiAuthorizationStatusFlag {
    override fun invoke(p1: Pair<APIResponseType, String>): WifiAuthPresenter.WifiAuthorizationStatusFlag {
        val (result, message) = p1
        return WifiAuthPresenter.WifiAuthorizationStatusFlag(
            connected = true, processing = true,
            errorCode = result.errorCode, languages = languages, endpoint = message
        )
    }
}
