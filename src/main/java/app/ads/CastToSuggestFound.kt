/*
 * Casts a FluxAction to SuggestAction.Found; other types throw ClassCastException, so test
 * IsSuggestFound first.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.suggest.SuggestAction

object CastToSuggestFound : Function1<FluxAction, SuggestAction.Found> {
    override fun invoke(action: FluxAction): SuggestAction.Found = action as SuggestAction.Found
}
