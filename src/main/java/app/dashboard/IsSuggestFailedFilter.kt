/*
 * True only for SuggestAction.Failed; testing first keeps ToSuggestFailedCast from throwing
 * ClassCastException.
 */
package app.dashboard

import app.wifi.suggest.SuggestAction
import app.flux.FluxAction

object IsSuggestFailedFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is SuggestAction.Failed
}
