/*
 * Returns the value held by an Ignored suggestion action, typed as Any.
 */
package app.dashboard

import app.wifi.suggest.SuggestAction

object IgnoredValueGetter : (SuggestAction.Ignored) -> Any {
    override fun invoke(action: SuggestAction.Ignored): Any = action.value
}
