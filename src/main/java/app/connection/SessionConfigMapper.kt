/*
 * Builds a connected, processing status flag from only the response type of a pair, ignoring the
 * second element, so no endpoint is set on the flag.
 */
package app.connection

import com.fenletia.jfw2.api.error.APIResponseType

class SessionConfigMapper(private val languages: List<String>) : (Pair<APIResponseType, *>) -> WifiAuthPresenter.WifiAuthorizationStatusFlag {
    override fun invoke(p1: Pair<APIResponseType, *>): WifiAuthPresenter.WifiAuthorizationStatusFlag {
        val (result, _) = p1
        return WifiAuthPresenter.WifiAuthorizationStatusFlag(
            connected = true, processing = true,
            errorCode = result.errorCode, languages = languages
        )
    }
}
