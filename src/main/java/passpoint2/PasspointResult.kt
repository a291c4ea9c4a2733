/*
 * Defines the FluxAction that carries a PasspointStatus out of the passpoint calls.
 */
package passpoint2

import app.flux.FluxAction
import passpoint3.PasspointStatus

sealed class PasspointResult : FluxAction {
    class Success(val result: PasspointStatus) : PasspointResult()
}
