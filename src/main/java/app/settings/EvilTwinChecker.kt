package app.settings

import android.net.wifi.WifiInfo
import app.config2.SecurityConfig
import io.reactivex.Single

interface EvilTwinChecker {
    fun fetchConnectionInfo(securityConfig: SecurityConfig?): Single<Pair<Array<String?>?, WifiInfo>>
    /**
     * Checks the connected access point given by SSID and BSSID.
     */
    fun checkEvilTwin(connectedSsid: String, bssid: String): Single<EvilTwinsAPResult>
}
