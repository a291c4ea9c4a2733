package app.settings

import app.config.AppConfig
import mobileconfig.ConfigResponse
import io.reactivex.Single

/**
 * App config reads and writes as Singles, each run by a task that receives the repository.
 */
interface SettingsGateway {
    fun getBackgroundSetting(): Single<String>
    fun getNotificationSetting(): Single<Boolean>
    fun getLocationSetting(): Single<String>
    fun getAutoConnectSetting(): Single<AppConfig>
    fun getSecuritySetting(): Single<String>
    fun getPrivacySetting(): Single<Boolean>
    fun getDataSaverSetting(): Single<Int>
    fun setDnsSetting(configVersion: String): Single<Unit>
    fun setProxySetting(uuid: String): Single<Unit>
    fun setConnectionMode(connectivityManager: ConfigResponse?): Single<Unit>
    fun setRoamingEnabled(value: Boolean): Single<Unit>
    fun setCountryCode(value: String?): Single<Unit>
}
