/*
 * Narrows to ConnectionUpdate.FlagState with as; any other action type throws ClassCastException
 * at runtime.
 */
package app.dashboard

import app.update.ConnectionUpdate
import app.flux.FluxAction

object ToConnectionFlagStateCast : (FluxAction) -> ConnectionUpdate.FlagState {
    override fun invoke(action: FluxAction): ConnectionUpdate.FlagState = action as ConnectionUpdate.FlagState
}
