/*
 * Casts a FluxAction to ConnectionAction.ToggleOffAction; any other type throws
 * ClassCastException, so check IsToggleOffAction first.
 */
package app.ads

import app.flux.FluxAction
import app.action.ConnectionAction

object CastToToggleOffAction : Function1<FluxAction, ConnectionAction.ToggleOffAction> {
    override fun invoke(action: FluxAction): ConnectionAction.ToggleOffAction = action as ConnectionAction.ToggleOffAction
}
