/*
 * Keeps a pair only when its first element is an error other than COULD_NOT_FIND_WIFI_NETWORK.
 */
package com.fenletia.jfw2.repository.connectivity


internal object CouldNotFindWifiFilter : (Pair<ApiConnectivityRepository.AdError, *>) -> Boolean {
    override fun invoke(p: Pair<ApiConnectivityRepository.AdError, *>): Boolean {
        return p.first != ApiConnectivityRepository.AdError.COULD_NOT_FIND_WIFI_NETWORK
    }
}
