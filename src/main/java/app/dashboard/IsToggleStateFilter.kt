/*
 * True only for AccessPointState.ToggleState; check it before ToToggleStateCast to avoid a
 * ClassCastException.
 */
package app.dashboard

import app.mapdata.AccessPointState
import app.flux.FluxAction

object IsToggleStateFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is AccessPointState.ToggleState
}
