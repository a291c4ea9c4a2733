/*
 * Accepts a SuggestReset and does nothing, returning Unit whatever its contents.
 */
package app.ads

import app.wifi.suggest.SuggestAction

object DiscardConsumer : (SuggestAction.SuggestReset) -> Unit {
    override fun invoke(p1: SuggestAction.SuggestReset) = Unit
}
