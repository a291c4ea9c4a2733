package app.connection

import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import io.reactivex.functions.Function

/**
 * Tags a login result with the auth identifier of the endpoint it ran for.
 */
class ThrowableMapper(
    private val authIdentifierId: EndpointAuthIdentifierID
) : Function<WifiAuthPresenter.WifiAuthorizationStatusFlag, WifiAuthPresenter.WifiAuthorizationStatusFlag> {
    override fun apply(flag: WifiAuthPresenter.WifiAuthorizationStatusFlag) = flag.copy(authIdentifierId = authIdentifierId)
}
