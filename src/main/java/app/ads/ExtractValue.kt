/*
 * Returns the items of a SuggestedItems action, widened to the Any type.
 */
package app.ads

import app.wifi.suggest.SuggestAction

object ExtractValue : (SuggestAction.SuggestedItems) -> Any {
  override fun invoke(action: SuggestAction.SuggestedItems): Any = action.items
}
