package app.connection

import app.api.error.SsidMismatchException
import com.fenletia.jfw2.api.error.APIErrorException
import io.reactivex.functions.Function

/**
 * Turns a failed login at [loginUrl] into its result: not connected, the error's response code and
 * message, ignored when the device left the SSID meanwhile. [kind] 0 is the login at the operator's API.
 */
class IndexedEndpointMapper(
    private val kind: Int,
    private val loginUrl: String,
    private val presenter: WifiAuthPresenter
) : Function<Throwable, WifiAuthPresenter.WifiAuthorizationStatusFlag> {
    override fun apply(error: Throwable): WifiAuthPresenter.WifiAuthorizationStatusFlag {
        val apiError = APIErrorException.getApiErrorException(error)
        return WifiAuthPresenter.WifiAuthorizationStatusFlag(
            isConnected = false,
            isUseAuthenticateAPI = kind == 0,
            shouldIgnoreResult = error is SsidMismatchException,
            apiResponseType = apiError.responseType.errorCode,
            errorDetail = apiError.message ?: "",
            endpoint = loginUrl
        )
    }
}
