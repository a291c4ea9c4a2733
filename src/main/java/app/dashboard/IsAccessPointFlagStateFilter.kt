/*
 * Type test on a FluxAction: true only for AccessPointState.FlagState, false for any other action.
 */
package app.dashboard

import app.mapdata.AccessPointState
import app.flux.FluxAction

object IsAccessPointFlagStateFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is AccessPointState.FlagState
}
