/*
 * Returns the value carried by an updated suggestion action, typed as Any?.
 */
package app.dashboard

import app.wifi.suggest.WifiSuggestAction
import kotlin.jvm.internal.Lambda

object GetUpdatedValue : Lambda<Any?>(1), Function1<WifiSuggestAction.Updated, Any?> {
    override fun invoke(p1: WifiSuggestAction.Updated) = p1.value
}
