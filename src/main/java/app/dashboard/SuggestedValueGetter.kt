/*
 * Returns the value carried by a Suggested action, typed as Any.
 */
package app.dashboard

import app.wifi.suggest.SuggestAction

object SuggestedValueGetter : (SuggestAction.Suggested) -> Any {
    override fun invoke(action: SuggestAction.Suggested): Any = action.value
}
