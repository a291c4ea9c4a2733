/*
 * Tests by type check whether a FluxAction is a SuggestAction.Succeeded action.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.suggest.SuggestAction

object IsSuggestSucceeded : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is SuggestAction.Succeeded
}
