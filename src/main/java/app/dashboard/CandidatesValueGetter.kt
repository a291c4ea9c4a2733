/*
 * Extracts the value carried by a Candidates suggestion action, typed as Any.
 */
package app.dashboard

import app.wifi.suggest.SuggestAction

object CandidatesValueGetter : (SuggestAction.Candidates) -> Any {
    override fun invoke(action: SuggestAction.Candidates): Any = action.value
}
