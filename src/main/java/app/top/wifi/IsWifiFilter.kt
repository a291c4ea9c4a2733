/*
 * Predicate that passes a triple only when its first element is WIFI and ignores the other two
 * elements.
 */
package app.top.wifi

import app.config.InternetConnectionType

object IsWifiFilter : Function1<Triple<InternetConnectionType, *, *>, Boolean> {
    override fun invoke(p1: Triple<InternetConnectionType, *, *>): Boolean {
        return p1.first == InternetConnectionType.WIFI
    }
}
