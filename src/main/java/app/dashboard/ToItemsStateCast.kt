/*
 * Casts to AccessPointState.ItemsState with as; any other action throws ClassCastException.
 */
package app.dashboard

import app.mapdata.AccessPointState
import app.flux.FluxAction

object ToItemsStateCast : (FluxAction) -> AccessPointState.ItemsState {
    override fun invoke(action: FluxAction): AccessPointState.ItemsState = action as AccessPointState.ItemsState
}
