/*
 * Decides inside a Realm transaction whether the connected access point is legitimate, and reports
 * the outcome once through the emitter. A known BSSID entry can settle it directly. Otherwise the
 * DHCP DNS servers are matched against the stored legitimate DNS lists of the SSID's auth types,
 * and a false evilTwinFlag turns a failed match into success.
 */
package app.settings

import logging.Logger
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint
import io.reactivex.SingleEmitter
import io.realm.Realm

class EvilTwinQuery(
    private val connectSsid: String,
    private val bssid: String,
    private val emitter: SingleEmitter<EvilTwinsAPResult>,
    private val owner: WifiSecurityChecker,
    private val dns1: String,
    private val dns2: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // A missing master record leaves the flag true, so an unknown SSID still gets checked.
        val evilTwinFlag =
            realm.where(RealmSSIDMaster::class.java)
                .equalTo("ssid", connectSsid)
                .findFirst()
                ?.evilTwinFlag ?: true

        // Empty when there is no master; then the loop below never runs, so only the empty-table
        // rule or the flag can give success.
        val authTypes =
            realm.where(RealmSSIDMaster::class.java)
                .equalTo("ssid", connectSsid)
                .findFirst()
                ?.endpoints
                ?.map {
                    it.authTypeCd
                } ?: listOf()
        val resourceProvider = owner.resourceProvider
        var isLegitimate = false
        var endpointAuthIdentifierID = EndpointAuthIdentifierID.OTHER
        if (bssid.isNotEmpty()) {
            //aplistにbssidが存在し、有効である場合はtrueとする。
            val masterId = realm.where(RealmSSIDMaster::class.java)
                .equalTo("ssid", connectSsid)
                .findFirst()?.id
            val usedAplist = realm.where(RealmUsedAccessPoint::class.java)
                .equalTo("ssidMasterId", masterId).findFirst()?.toAccessPointList()?.firstOrNull {
                    it.label == bssid
                }
            // An enabled entry succeeds with no DNS addresses and an id taken from its count; a
            // selected but disabled one fails at once; any other entry falls through to the DNS
            // check.
            if (usedAplist != null) {
                if (usedAplist.isEnabled) {
                    emitter.onSuccess(
                        EvilTwinsAPResult(
                            isLegitimateval = true,
                            dnsIpAddresses = listOf(),
                            authIdentifierId = EndpointAuthIdentifierID.idOf(usedAplist.count)
                        )
                    )
                    return
                }
                if (usedAplist.isSelected) {
                    emitter.onError(
                        APIErrorException(
                            APIResponseType.CONNECTION_EVIL_TWIN.errorCode,
                            "",
                            deviceInfo = resourceProvider.copy()
                        )
                    )
                    return
                }
            }
        }
        val represent =
            realm.where(RealmLegitimateDnsIpAddress::class.java)
                .findAll()
                .isEmpty()
        if (represent) {
            Logger.debug("RealmLegitimateDnsIpAddress is empty")
            isLegitimate = true //dnsが1度も保存されていない場合はtrue,つまり正当なApとみなす
        }
        // Stops at the first auth type whose list matches and records its id; after the
        // empty-table rule it stops at once and the id stays OTHER.
        authTypes.any {
            if (isLegitimate) {
                return@any true
            }
            val realmLegitimateDnsIpAddress = realm.where(RealmLegitimateDnsIpAddress::class.java)
                .equalTo("authTypeCd", it)
                .findFirst()
            // A missing row acts as an empty IPv4 list, which matches no acquired address.
            val isIPv6 = realmLegitimateDnsIpAddress?.isIPv6() ?: false
            val dnsIpAddresses = realmLegitimateDnsIpAddress?.getDnsIpAddresses() ?: emptyList()
            val d1Matched = WifiSecurityChecker.matchesDns(dns1, Pair(dnsIpAddresses, isIPv6))
            val d2Matched = if (dns2 == "DNS not acquired") true else
                WifiSecurityChecker.matchesDns(dns2, Pair(dnsIpAddresses, isIPv6))
            if (d1Matched && d2Matched || dns1 == "DNS not acquired" && dns2 == "DNS not acquired") {
                isLegitimate = true
                endpointAuthIdentifierID = EndpointAuthIdentifierID.idOf(it)
                return@any true
            }
            false
        }

        // Success carries both DNS strings, sentinels included; the error message joins them with
        // a comma.
        if (isLegitimate || !evilTwinFlag) {
            emitter.onSuccess(
                EvilTwinsAPResult(
                    isLegitimateval = true,
                    dnsIpAddresses = listOf(dns1, dns2),
                    authIdentifierId = endpointAuthIdentifierID
                )
            )
        } else {
            emitter.onError(
                APIErrorException(
                    APIResponseType.CONNECTION_EVIL_TWIN.errorCode,
                    "$dns1,$dns2",
                    deviceInfo = resourceProvider.copy()
                )
            )
        }
    }
}
