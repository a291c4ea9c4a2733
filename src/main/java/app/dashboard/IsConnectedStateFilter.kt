/*
 * Checks the action is ConnectionUpdate.ConnectedState; testing first keeps ToConnectedStateCast
 * from throwing.
 */
package app.dashboard

import app.update.ConnectionUpdate
import app.flux.FluxAction

object IsConnectedStateFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is ConnectionUpdate.ConnectedState
}
