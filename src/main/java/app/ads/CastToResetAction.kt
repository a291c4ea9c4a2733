/*
 * Casts a FluxAction to ConnectionAction.ResetAction; any other type throws ClassCastException, so
 * check IsResetAction first.
 */
package app.ads

import app.flux.FluxAction
import app.action.ConnectionAction

object CastToResetAction : Function1<FluxAction, ConnectionAction.ResetAction> {
    override fun invoke(action: FluxAction): ConnectionAction.ResetAction = action as ConnectionAction.ResetAction
}
