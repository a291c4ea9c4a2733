/*
 * Returns the item string carried by a selected suggestion action, unchanged.
 */
package app.dashboard

import app.wifi.suggest.WifiSuggestAction
import kotlin.jvm.internal.Lambda

object GetSelectedItem : Lambda<String>(1), Function1<WifiSuggestAction.Selected, String> {
    override fun invoke(p1: WifiSuggestAction.Selected) = p1.item
}
