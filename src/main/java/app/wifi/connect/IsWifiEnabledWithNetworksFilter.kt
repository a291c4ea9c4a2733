package app.wifi.connect

import com.fenletia.jfw2.service.MainService

/**
 * Filter passing when Wi-Fi is enabled and the set in the second element is not empty.
 */
internal class IsWifiEnabledWithNetworksFilter(private val service: MainService) : (Pair<*, *>) -> Boolean {
    override fun invoke(pair: Pair<*, *>): Boolean {
        // A null set counts as empty; the pair's first element is never read.
        val accessPoints = pair.second as Set<*>?
        return service.wifiManager.isWifiEnabled && accessPoints?.isNotEmpty() == true
    }
}
