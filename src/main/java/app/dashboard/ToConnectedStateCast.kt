/*
 * Narrows a FluxAction with as; anything but ConnectedState throws ClassCastException, so check
 * IsConnectedStateFilter first.
 */
package app.dashboard

import app.update.ConnectionUpdate
import app.flux.FluxAction

object ToConnectedStateCast : (FluxAction) -> ConnectionUpdate.ConnectedState {
    override fun invoke(action: FluxAction): ConnectionUpdate.ConnectedState = action as ConnectionUpdate.ConnectedState
}
