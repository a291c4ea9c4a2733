/*
 * Maps every SuggestAction.Failed to false, ignoring all of its contents.
 */
package app.ads

import app.wifi.suggest.SuggestAction

object ReturnFalseForSuggestFailed : Function1<SuggestAction.Failed, Boolean> {
    override fun invoke(objectInstance: SuggestAction.Failed): Boolean = false
}
