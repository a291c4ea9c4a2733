/*
 * Reads the networks of a SuggestAction.Found, returned untyped as Any?.
 */
package app.ads

import app.wifi.suggest.SuggestAction

object GetFoundNetworks : Function1<SuggestAction.Found, Any?> {
    override fun invoke(objectInstance: SuggestAction.Found): Any? = objectInstance.networks
}
