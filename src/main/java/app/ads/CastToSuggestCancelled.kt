/*
 * Casts a FluxAction to SuggestAction.Cancelled; other types throw ClassCastException, so test
 * IsSuggestCancelled first.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.suggest.SuggestAction

object CastToSuggestCancelled : Function1<FluxAction, SuggestAction.Cancelled> {
    override fun invoke(action: FluxAction): SuggestAction.Cancelled = action as SuggestAction.Cancelled
}
