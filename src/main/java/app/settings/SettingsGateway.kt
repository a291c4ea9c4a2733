package app.settings

import mobileconfig.ConfigResponse
import io.reactivex.Single

/**
 * Settings reads and writes as Singles. setDnsSetting is the only setter that emits a nullable
 * Boolean.
 */
interface SettingsGateway {
    fun isAutoConnectSettingsEnabled(): Single<Boolean>
    fun getCountryCodeSpinner(): Single<Pair<List<String>, List<String>>?>
    fun setCountryCode(code: String): Single<Unit>
    fun getConnectionMode(): Single<*>
    fun isConnectionModeVisible(): Single<Boolean>
    fun setConnectionMode(endPoint: ConfigResponse): Single<Unit>
    fun getUseProxy(): Single<ProxyCase?>
    fun setProxyUsage(useProxy: String): Single<Unit>
    fun getRoamingSetting(): Single<Boolean>
    fun setRoamingSetting(isEnabled: Boolean): Single<Unit>
    fun getDnsSetting(): Single<Pair<Boolean, EndPointInfoOther?>>
    fun setDnsSetting(dnsAddress: String): Single<Boolean?>
}
