/*
 * Casts to SuggestAction.Failed; any other action type throws ClassCastException.
 */
package app.dashboard

import app.wifi.suggest.SuggestAction
import app.flux.FluxAction

object ToSuggestFailedCast : (FluxAction) -> SuggestAction.Failed {
    override fun invoke(cls: FluxAction): SuggestAction.Failed = cls as SuggestAction.Failed
}
