package com.fenletia.jfw2.realm.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * DNS addresses a legitimate access point of one auth type hands out (evil-twin check).
 */
open class RealmLegitimateDnsIpAddress(
        @PrimaryKey open var authTypeCd: Int = 0,
        private var dnsIpAddresses: RealmList<String> = RealmList(),
        private var isIPv6: Boolean = false
) : RealmObject() {
    companion object {
        fun build(authTypeCd: Int, dnsIpAddresses: List<String>, isIPv6: Boolean): RealmLegitimateDnsIpAddress =
                RealmLegitimateDnsIpAddress(authTypeCd, RealmList<String>().apply { addAll(dnsIpAddresses) }, isIPv6)
    }

    fun getDnsIpAddresses(): List<String> = dnsIpAddresses

    fun isIPv6(): Boolean = isIPv6
}
