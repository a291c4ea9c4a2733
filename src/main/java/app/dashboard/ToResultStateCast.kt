/*
 * Casts to ConnectionUpdate.ResultState with as; any mismatched action throws ClassCastException.
 */
package app.dashboard

import app.update.ConnectionUpdate
import app.flux.FluxAction

object ToResultStateCast : (FluxAction) -> ConnectionUpdate.ResultState {
    override fun invoke(cls: FluxAction): ConnectionUpdate.ResultState = cls as ConnectionUpdate.ResultState
}
