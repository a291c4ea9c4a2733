package app.wifi.connect

import com.fenletia.jfw2.service.MainService
import logging.Logger
import util.ContentValuesMapper

/**
 * Action invoked with an SSID; locates the configured network with that (unquoted) SSID and asks the
 * platform to enable it, logging the result.
 */
internal class EnableSavedNetworkAction(private val service: MainService) : (String) -> Unit {
    override fun invoke(ssid: String) {
        val manager = service.wifiManager
        // Configured SSIDs are unquoted before comparing; a null list, a null SSID or no match
        // does nothing, and only the first match is enabled.
        manager.configuredNetworks?.firstOrNull { it.SSID?.let(ContentValuesMapper::unquote) == ssid }?.let { config ->
            val enabled = manager.enableNetwork(config.networkId, true)
            Logger.log("enableNetwork result: $enabled ($config)")
        }
    }
}
