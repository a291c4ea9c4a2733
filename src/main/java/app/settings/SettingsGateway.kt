package app.settings

import mobileconfig.ConfigResponse
import io.reactivex.Single

/**
 * App config reads and writes as Singles, each run by a task that receives the repository.
 */
interface SettingsGateway {
    fun getBackgroundSetting(): Single<Boolean>
    fun getNotificationSetting(): Single<Boolean>
    fun getLocationSetting(): Single<Boolean>
    fun getAutoConnectSetting(): Single<Boolean>
    fun getSecuritySetting(): Single<String>
    fun getPrivacySetting(): Single<Boolean>
    fun getDataSaverSetting(): Single<Boolean>
    fun setDnsSetting(configVersion: String): Single<Boolean>
    fun setProxySetting(uuid: String): Single<Boolean>
    fun setConnectionMode(connectivityManager: ConfigResponse?): Single<Boolean>
    fun setRoamingEnabled(value: Boolean): Single<Boolean>
    fun setCountryCode(value: String?): Single<Unit>
}
