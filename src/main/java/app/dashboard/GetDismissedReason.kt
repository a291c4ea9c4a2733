/*
 * Extracts the reason string from a dismissed suggestion action, unchanged.
 */
package app.dashboard

import app.wifi.suggest.WifiSuggestAction
import kotlin.jvm.internal.Lambda

object GetDismissedReason : Lambda<String>(1), Function1<WifiSuggestAction.Dismissed, String> {
    override fun invoke(p1: WifiSuggestAction.Dismissed) = p1.reason
}
