/*
 * Casts a FluxAction to ConnectionAction.ToggleOnAction; any other type throws ClassCastException,
 * so check IsToggleOnAction first.
 */
package app.ads

import app.flux.FluxAction
import app.action.ConnectionAction

object CastToToggleOnAction : Function1<FluxAction, ConnectionAction.ToggleOnAction> {
    override fun invoke(action: FluxAction): ConnectionAction.ToggleOnAction = action as ConnectionAction.ToggleOnAction
}
