/*
 * Tests by type check whether a FluxAction is a ConnectionAction.ToggleOffAction.
 */
package app.ads

import app.flux.FluxAction
import app.action.ConnectionAction

object IsToggleOffAction : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is ConnectionAction.ToggleOffAction
}
