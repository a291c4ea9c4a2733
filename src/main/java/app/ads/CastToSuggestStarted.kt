/*
 * Casts a FluxAction to SuggestAction.Started; other types throw ClassCastException, so test
 * IsSuggestStarted first.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.suggest.SuggestAction

object CastToSuggestStarted : Function1<FluxAction, SuggestAction.Started> {
    override fun invoke(action: FluxAction): SuggestAction.Started = action as SuggestAction.Started
}
