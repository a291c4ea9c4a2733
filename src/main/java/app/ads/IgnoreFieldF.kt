/*
 * Consumes a SuggestCleared action and returns Unit, ignoring all of its fields.
 */
package app.ads

import app.wifi.suggest.SuggestAction

object IgnoreFieldF : (SuggestAction.SuggestCleared) -> Unit {
  override fun invoke(p1: SuggestAction.SuggestCleared) = Unit
}
