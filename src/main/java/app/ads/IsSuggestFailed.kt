/*
 * Tests by type check whether a FluxAction is a SuggestAction.Failed.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.suggest.SuggestAction

object IsSuggestFailed : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is SuggestAction.Failed
}
