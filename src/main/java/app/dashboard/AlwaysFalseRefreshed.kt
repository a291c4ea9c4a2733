/*
 * Answers false for every refreshed suggestion action, without looking at the action's contents.
 */
package app.dashboard

import app.wifi.suggest.WifiSuggestAction
import kotlin.jvm.internal.Lambda

object AlwaysFalseRefreshed : Lambda<Boolean>(1), Function1<WifiSuggestAction.Refreshed, Boolean> {
    override fun invoke(p1: WifiSuggestAction.Refreshed) = false
}
