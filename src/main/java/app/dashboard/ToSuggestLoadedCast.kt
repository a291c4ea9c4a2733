/*
 * Casts a FluxAction to SuggestAction.Loaded; a mismatched type throws ClassCastException at
 * runtime.
 */
package app.dashboard

import app.wifi.suggest.SuggestAction
import app.flux.FluxAction

object ToSuggestLoadedCast : (FluxAction) -> SuggestAction.Loaded {
    override fun invoke(action: FluxAction): SuggestAction.Loaded = action as SuggestAction.Loaded
}
