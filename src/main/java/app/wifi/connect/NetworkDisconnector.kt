/*
 * Acts only when the evil-twin result is not legitimate: it reports the active network as having
 * no connectivity, sends analytics, then handles the stored access point with the target SSID.
 */
package app.wifi.connect

import app.settings.EvilTwinApResult
import app.support.getActiveNetwork
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.util.WifiUtil
import wifi.ConnectedSsid

class NetworkDisconnector(
    val targetNetwork: ConnectedSsid,
    val mainService: MainService
) : (EvilTwinApResult) -> Unit {
    override fun invoke(evilTwinApResult: EvilTwinApResult) {
        targetNetwork.ssid.let { ssid ->
            if (!evilTwinApResult.isLegitimate) {
                val networkAgent = getActiveNetwork(mainService.connectivityManager)
                mainService.connectivityManager.reportNetworkConnectivity(networkAgent, false)

                AnalyticsDispatcher.dispatch(mainService)

                // Only the first match is used; with no store value or no match, only the report
                // and the analytics happen. A match is enabled through WifiUtil, marked
                // disconnected, and a notification is sent.
                mainService.sharedStore.accessPoints.value?.firstOrNull { it.ssid == ssid }?.let {
                    WifiUtil.enableNetwork(mainService.wifiManager, it, true)
                    mainService.accessPointActionCreator.markDisconnected(ssid)
                    mainService.notifier.notifyDisconnected(ssid)
                }
            }
        }
    }
}
