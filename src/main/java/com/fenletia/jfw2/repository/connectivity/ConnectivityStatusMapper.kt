/*
 * Returns the first element of a connectivity-error pair and drops the second element, whatever
 * its type.
 */
package com.fenletia.jfw2.repository.connectivity


internal object ConnectivityStatusMapper : (Pair<ApiConnectivityRepository.AdError, *>) -> ApiConnectivityRepository.AdError {
    override fun invoke(p: Pair<ApiConnectivityRepository.AdError, *>): ApiConnectivityRepository.AdError {
        return p.first
    }
}
