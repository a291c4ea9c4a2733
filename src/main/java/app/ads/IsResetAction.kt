/*
 * Tests by type check whether a FluxAction is a ConnectionAction.ResetAction.
 */
package app.ads

import app.flux.FluxAction
import app.action.ConnectionAction

object IsResetAction : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is ConnectionAction.ResetAction
}
