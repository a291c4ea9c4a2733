/*
 * Type test returning true only for AccessPointState.ItemsState; guard ToItemsStateCast with it
 * first.
 */
package app.dashboard

import app.mapdata.AccessPointState
import app.flux.FluxAction

object IsItemsStateFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is AccessPointState.ItemsState
}
