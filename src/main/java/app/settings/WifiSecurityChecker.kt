/*
 * Implements the evil-twin checker on Android Wi-Fi and Realm: one Single stores legitimate DNS
 * data and another verifies the connected network. Its companion holds the DNS matching rule and
 * the DHCP integer-to-address conversion used by the query and subscriber.
 */
package app.settings

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.config.DeviceInfo
import app.config2.SecurityConfig
import app.dispatch2.DnsSyncTask
import com.fenletia.jfw2.realm.RealmProvider
import io.reactivex.Single
import java.math.BigInteger
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteOrder

class WifiSecurityChecker(
    val wifiManager: WifiManager,
    val connectivityManager: ConnectivityManager,
    val realmProvider: RealmProvider,
    val resourceProvider: DeviceInfo
) : EvilTwinChecker {
    /** Stores the legitimate DNS addresses of the security config inside a Realm transaction. */
    override fun fetchConnectionInfo(securityConfig: SecurityConfig?): Single<Unit> = Single.create { result ->
        realmProvider.open().use { r -> r.executeTransaction(DnsSyncTask(this, securityConfig!!)) }
        // Success is emitted only after the transaction returns and the Realm is closed; a null
        // config throws at !!, which Single.create reports as an error.
        result.onSuccess(Unit)
    }

    /**
     * The subscriber is built once per call, but each subscription re-reads DNS and SSID.
     */
    override fun checkEvilTwin(connectedSsid: String, bssid: String): Single<EvilTwinsAPResult> =
        Single.create(EvilTwinSubscriber(this, connectedSsid, bssid))

    companion object {
        private fun containsBracket(text: String) = text.contains("[")
        fun matchesDns(dns: String, pair: Pair<List<String>, Boolean>): Boolean {
            val (dnsList, isIpv6) = pair
            if (isIpv6) {
                val (containedBracketDnsList, notContainedBracketDnsList) =
                    dnsList.partition { containsBracket(it) }
                val excludedBracketDns = notContainedBracketDnsList.firstOrNull {
                    it == dns
                }
                return if (excludedBracketDns == null) {
                    val splitDns = dns.split(".")
                    return containedBracketDnsList.any { cdns ->
                        val splitCdns = cdns.split(".")
                        splitCdns.withIndex().all { (index, part) ->
                            if (containsBracket(part)) {
                                val ints = part.substringAfter("[").substringBefore("]").split("-")
                                    .map {
                                        it.toInt()
                                    }
                                val (start, end) = ints
                                // Range numbers are compared as strings, so 02 does not match
                                // [1-3].
                                if (((start..end).toList().map {
                                        it.toString()
                                    }).any { it == splitDns[index] }) true
                                else false
                            } else {
                                splitDns[index] == part
                            }
                        }
                    }
                } else true
            }
            return dnsList.any {
                it == dns
            }
        }

        fun intToIpAddress(i: Int): String? {
            // On little-endian hosts the bytes are reversed first: 0x0101A8C0 becomes 0xC0A80101,
            // giving 192.168.1.1. An input of 0 yields a one-byte array, which getByAddress
            // rejects, so null is returned.
            return BigInteger.valueOf(i.let {
                if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) Integer.reverseBytes(it) else it
            }.toLong()).toByteArray().let {
                try {
                    InetAddress.getByAddress(it).hostAddress
                } catch (e: UnknownHostException) {
                    null
                }
            }
        }
    }
}
