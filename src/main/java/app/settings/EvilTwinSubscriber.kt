/*
 * Runs the evil-twin check on each subscription. It reads the DHCP DNS servers and the current
 * SSID, and rejects a changed network. Otherwise it hands the emitter to an EvilTwinQuery inside a
 * Realm transaction.
 */
package app.settings

import app.api.error.SsidMismatchException
import logging.Logger
import com.fenletia.jfw2.util.getSsid
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class EvilTwinSubscriber(
    private val owner: WifiSecurityChecker,
    private val connectSsid: String,
    private val bssid: String
) : SingleOnSubscribe<EvilTwinsAPResult> {
    override fun subscribe(emitter: SingleEmitter<EvilTwinsAPResult>) {
        // This sentinel must equal the text that EvilTwinQuery compares against.
        val dnsNotAcquired = "DNS not acquired"
        val dns1 = WifiSecurityChecker.intToIpAddress(owner.wifiManager.dhcpInfo.dns1) ?: dnsNotAcquired
        val dns2 = WifiSecurityChecker.intToIpAddress(owner.wifiManager.dhcpInfo.dns2) ?: dnsNotAcquired
        Logger.debug("dns 1 : $dns1  dns2 : $dns2")

        // Every double quote is removed, so a quoted name matches the plain connectSsid.
        val ssid = owner.wifiManager.getSsid(owner.connectivityManager).replace("\"", "", true)

        if (ssid != connectSsid) {
            emitter.onError(SsidMismatchException(connectSsid, ssid))
            return
        }

        owner.realmProvider.getRealm().use { realm ->
            val query = EvilTwinQuery(connectSsid, bssid, emitter, owner, dns1, dns2)
            realm.executeTransaction(query)
        }
    }
}
