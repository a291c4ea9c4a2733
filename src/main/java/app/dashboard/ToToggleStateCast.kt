/*
 * Casts to AccessPointState.ToggleState with as; any other action throws ClassCastException.
 */
package app.dashboard

import app.mapdata.AccessPointState
import app.flux.FluxAction

object ToToggleStateCast : (FluxAction) -> AccessPointState.ToggleState {
    override fun invoke(cls: FluxAction): AccessPointState.ToggleState = cls as AccessPointState.ToggleState
}
