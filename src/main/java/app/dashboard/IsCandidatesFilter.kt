/*
 * True only when the action is SuggestAction.Candidates; every other FluxAction yields false.
 */
package app.dashboard

import app.wifi.suggest.SuggestAction
import app.flux.FluxAction

object IsCandidatesFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is SuggestAction.Candidates
}
