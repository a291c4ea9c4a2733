/*
 * Casts a FluxAction to SuggestAction.Failed; other types throw ClassCastException, so test
 * IsSuggestFailed first.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.suggest.SuggestAction

object CastToSuggestFailed : Function1<FluxAction, SuggestAction.Failed> {
    override fun invoke(action: FluxAction): SuggestAction.Failed = action as SuggestAction.Failed
}
