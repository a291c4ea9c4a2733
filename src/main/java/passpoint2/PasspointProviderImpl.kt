/*
 * Turns passpoint request bodies into PasspointClient calls and maps each emitted status into a
 * PasspointResult.Success action. Both methods use run to pass the body's url, code, realmId,
 * realmName, username and password in that order. authenticate calls checkPasspoint, and
 * authenticateWithPassword calls registerPasspoint.
 */
package passpoint2

import base.BaseViewModel
import android.app.Application
import io.reactivex.Single
import passpoint3.PasspointStatus
import app.lifecycle.ActionBus
import passpoint3.PasspointCheckRequestBody
import passpoint3.PasspointRegistRequestBody
import app.passpoint.PasspointClient
import app.passpoint.PasspointClientImpl

class PasspointProviderImpl(
        store: ActionBus,
        passpointService: PasspointClientImpl,
        application: Application) : BaseViewModel(2), PasspointProvider {
    val passpointService: PasspointClient = passpointService

    override fun authenticate(body: PasspointCheckRequestBody): Single<*> {

        return body.run {
            // If the client emits anything other than a PasspointStatus, the cast throws and the
            // returned Single fails instead of emitting a result.
            passpointService.checkPasspoint(url, code, realmId, realmName, username, password)
                    .map { SuccessFactory(it as PasspointStatus) }
        }
    }

    override fun authenticateWithPassword(body: PasspointRegistRequestBody): Single<*> {
        return body.run {
            passpointService.registerPasspoint(url, code, realmId, realmName, username, password)
                    .map { SuccessWrapperFactory(it as PasspointStatus) }
        }
    }
}
