/*
 * Tests by type check whether a FluxAction is a SuggestAction.Cancelled action.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.suggest.SuggestAction

object IsSuggestCancelled : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is SuggestAction.Cancelled
}
