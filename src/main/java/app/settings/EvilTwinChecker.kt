/*
 * Declares fetching connection info and checking an SSID and BSSID for an evil twin.
 */
package app.settings

import app.config2.SecurityConfig
import io.reactivex.Single

interface EvilTwinChecker {
    fun fetchConnectionInfo(securityConfig: SecurityConfig?): Single<Unit>
    fun checkEvilTwin(connectedSsid: String, bssid: String): Single<EvilTwinsAPResult>
}
