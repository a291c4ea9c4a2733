package passpoint2

import base.BaseViewModel
import com.fenletia.jfw2.JapanFreeWifiApplication
import gj.l_2
import app.lifecycle.ActionBus
import passpoint3.PasspointCheckRequestBody
import passpoint3.PasspointRegistRequestBody
import app.passpoint.PasspointClient
import app.passpoint.PasspointClientImpl

class PasspointProviderImpl(
        store: ActionBus,
        passpointService: PasspointClientImpl,
        application: JapanFreeWifiApplication) : BaseViewModel(2), PasspointProvider {
    /**
     * Held as the PasspointClient interface, so only client methods are reachable here.
     */
    val passpointService: PasspointClient = passpointService

    override fun authenticate(body: PasspointCheckRequestBody): l_2<*, *> {

        // run brings the body's fields into scope; check and register pass them in the same order.
        return body.run {
            l_2(passpointService.checkPasspoint(url, code, realmId, realmName, username, password),
                    SuccessFactory)
        }
    }

    override fun authenticateWithPassword(body: PasspointRegistRequestBody): l_2<*, *> {
        return body.run {
            // Registration maps through SuccessWrapperFactory, so both paths yield
            // PasspointResult.Success.
            l_2(passpointService.registerPasspoint(url, code, realmId, realmName, username, password),
                    SuccessWrapperFactory)
        }
    }
}
