/*
 * Maps the pair of Wi-Fi check results to an InternetConnectionType, unbinding the process from
 * any network first.
 */
package network.wifi

import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import app.config.InternetConnectionType

class WifiStatusMapper(
    val repository: SystemServiceNetworkPropertiesRepository,
) : (Pair<Boolean, Boolean>) -> InternetConnectionType {

    /**
     * 判断に利用する値は以下のみ
     * ・formalWifiMaxConnectionReached: bool (WiFi最大接続数超えているか) (Pair.second)
     * ・formalWifiConnectedAndInternetReachable: bool (Wifi接続状態で、指定したURLにアクセス可能か) (Pair.first)
     */
    override fun invoke(pair: Pair<Boolean, Boolean>): InternetConnectionType {
        val (formalWifiConnectedAndInternetReachable, formalWifiMaxConnectionReached) = pair

        // This runs on every call whatever the outcome, so process traffic returns to the default
        // network once the check is mapped.
        repository.connectivityManager.bindProcessToNetwork(null)

        // The max-connection check wins: (true, true) gives WIFI_CONNECTION_COUNT_OVER, (true,
        // false) gives WIFI, and (false, false) gives WIFI_NOT_CONNECTED.
        return if (formalWifiMaxConnectionReached) {
            // Wi-Fi接続最大超えと判断
            InternetConnectionType.WIFI_CONNECTION_COUNT_OVER
        } else {
            if (formalWifiConnectedAndInternetReachable) {
                // インターネット接続可の判断
                InternetConnectionType.WIFI
            } else {
                // Wi-Fiは使えるが未接続の判断
                InternetConnectionType.WIFI_NOT_CONNECTED
            }
        }
    }
}
