/*
 * Serves app settings through SettingsGateway, using a SharedPreferences instance plus defaults
 * read once from Android resources at construction. Most getters and setters wrap a single
 * preference read or write in a Single whose body runs on each subscription, not when the method
 * is called. setConnectionMode turns a remote ConfigResponse into an AppConfig, falling back to
 * the resource defaults key by key. It then persists eight of those values to preferences and
 * copies the rest into UserSettings. Several other methods pass this repository to separate task
 * objects that Single.create runs.
 */
package com.fenletia.jfw2.repository.configuration

import android.content.Context
import android.content.SharedPreferences

import com.fenletia.jw2.R

import app.settings.SettingsGateway
import app.settings.RoamingSettingSaver

import io.reactivex.Single

import app.dispatch2.SwitchTask

import app.startup.StartupTask

import app.chat.ThroughputTimeSaver

import app.config.AppConfig
import com.fenletia.jfw2.model.UserSettings
import mobileconfig.ConfigResponse
import mobileconfig.MobileConfigItem as ConfigItem

/**
 * Every read and write here goes through the preferences passed in, so other holders of that
 * instance see apply() edits in memory at once.
 */
class SharedPreferenceAppConfigRepository (
    context: Context,
    val preferences: SharedPreferences
): SettingsGateway {
    // values read from app resources
    val connectivityCheckIntervalSeconds: Int
            = context.resources.getInteger(R.integer.interval_seconds_for_checking_connectivity)
    val scanIntervalSeconds: Int
            = context.resources.getInteger(R.integer.interval_seconds_for_scanning)
    val shouldLimitRssiForAssociation: Boolean
            = context.resources.getBoolean(R.bool.should_limit_rssi_for_association)
    val shouldLimitRssiForKeepingConnection: Boolean
            = context.resources.getBoolean(R.bool.should_limit_rssi_for_keeping_connection)
    val thresholdRssiForAssociation: Int
            = context.resources.getInteger(R.integer.threshold_rssi_for_association)
    val thresholdRssiForKeepingConnection: Int
            = context.resources.getInteger(R.integer.threshold_rssi_for_keeping_connection)
    val signalStrengthCheckIntervalSeconds: Int
            = context.resources.getInteger(R.integer.interval_seconds_for_checking_signal_strength)
    /**
     * Also the default for getDataSaverSetting, so that getter and setConnectionMode agree while
     * HIKARI_POLLING_INTERVAL has never been stored.
     */
    val hikariPollingInterval: Int
            = context.resources.getInteger(R.integer.hikari_polling_interval)
    /**
     * Always true, and the default for both boolean reads, so each reports on until something
     * stores false.
     */
    val flag: Boolean = true

    /**
     * This URL and the next two fill the UserSettings URL fields when the remote config omits a
     * URL key or no response is given.
     */
    val internetConnectionCheckUrl: String = context.getString(R.string.internet_connection_check_url)
    val wifiCloudUrl: String = context.getString(R.string.wifi_cloud_url)
    val hikariStPollUrl: String = context.getString(R.string.hikari_st_poll_url)
    val mapSearchShort: Int = context.resources.getInteger(R.integer.map_search_short)
    val mapSearchLong: Int = context.resources.getInteger(R.integer.map_search_long)
    val mapSearchLimit: Int = context.resources.getInteger(R.integer.map_search_limit)
    val bssidActiveDay: Int = context.resources.getInteger(R.integer.bssid_active_day)
    val throughputCoolTime: Int = context.resources.getInteger(R.integer.throughput_cool_time)
    /**
     * This value and locationLogInterval are not AppConfig defaults; they only fill UserSettings
     * when the remote value is missing.
     */
    val locationLogEndTime: Int = context.resources.getInteger(R.integer.location_log_end_time)
    val locationLogInterval: Int = context.resources.getInteger(R.integer.location_log_interval)

    /**
     * Each call builds a new Single; a task class receives this repository and the integer its
     * caller passed, which must stay as given.
     */
    override fun getBackgroundSetting(): Single<String> = Single.create { emitter ->
        emitter.onSuccess(preferences.getString("RETENTION_UUID", "").toString())
    }

    // The default is flag.
    override fun getNotificationSetting(): Single<Boolean> = Single.create { emitter ->
        emitter.onSuccess(preferences.getBoolean("IS_NOTIFICATION_SETTING_ON", flag))
    }

    /**
     * Gives "0.0.0" while BSSID_RESET_VERSION has never been stored.
     */
    override fun getLocationSetting(): Single<String> = Single.create { emitter ->
        emitter.onSuccess(preferences.getString("BSSID_RESET_VERSION", "0.0.0").toString())
    }

    /**
     * StartupTask does the Single's work and is given this repository and the number 3.
     */
    override fun getAutoConnectSetting(): Single<AppConfig> =
        Single.create(StartupTask (this, 3))

    /**
     * Reads THROUGHPUT_MEASUREMENT_TIME and gives an empty string while it is unset.
     */
    override fun getSecuritySetting(): Single<String> = Single.create { emitter ->
        emitter.onSuccess(preferences.getString("THROUGHPUT_MEASUREMENT_TIME", "").toString())
    }

    /**
     * Reads IS_OPEN_ROAMING_SETTING_ON with the same default as the notification read.
     */
    override fun getPrivacySetting(): Single<Boolean> = Single.create { emitter ->
        emitter.onSuccess(preferences.getBoolean("IS_OPEN_ROAMING_SETTING_ON", flag))
    }

    /**
     * Reads the polling interval that setConnectionMode stores, or the resource value if that
     * method has never run.
     */
    override fun getDataSaverSetting(): Single<Int> = Single.create { emitter ->
        emitter.onSuccess(preferences.getInt("HIKARI_POLLING_INTERVAL", hikariPollingInterval))
    }

    /**
     * SwitchTask receives 3, this repository and the version string, in that order.
     */
    override fun setDnsSetting(configVersion: String): Single<Unit> =
        Single.create(SwitchTask(3, this, configVersion))

    /**
     * Writes the RETENTION_UUID key that getBackgroundSetting reads; apply() only queues the disk
     * write, so success is emitted before the write is flushed.
     */
    override fun setProxySetting(uuid: String): Single<Unit> = Single.create { emitter ->
        preferences.edit().putString("RETENTION_UUID", uuid).apply()
        emitter.onSuccess(Unit)
    }

    /**
     * The argument may be null; then every value falls back to its default.
     */
    override fun setConnectionMode(connectivityManager: ConfigResponse?): Single<Unit> = Single.create { result ->
        val configResponse = connectivityManager
        // The whole AppConfig is built before any write, so a value that fails toInt() throws
        // here, Single.create delivers it as an error, and neither preferences nor UserSettings
        // change.
        val config = if (configResponse != null) {
            val list = mutableListOf<ConfigItem>()
            list.addAll(configResponse.configItemList)
            // Common items follow the specific ones, and lookup takes the first match, so a key in
            // both lists gets the specific value.
            configResponse.commonConfigItemList?.let { list.addAll(it) }

            fun findConfig(key: String) = list.firstOrNull { it.key == key }?.value

            // Each field takes the remote string, parsed where needed, or else the resource
            // default. toBoolean() gives true only for "true" in any letter case, so "1" becomes
            // false, not the default. For bssid_reset_flg, "1" gives true, "0" gives false and a
            // missing key gives false. The location log fields stay null when absent, and the
            // movie dates become "".
            AppConfig(
                intervalSecondsForCheckingConnectivity = findConfig("interval_seconds_for_checking_connectivity")?.toInt() ?: connectivityCheckIntervalSeconds,
                intervalSecondsForScanning = findConfig("interval_seconds_for_scanning")?.toInt() ?: scanIntervalSeconds,
                shouldLimitRssiForAssociation = findConfig("should_limit_rssi_for_association")?.toBoolean() ?: shouldLimitRssiForAssociation,
                shouldLimitRssiForKeepingConnection = findConfig("should_limit_rssi_for_keeping_connection")?.toBoolean() ?: shouldLimitRssiForKeepingConnection,
                thresholdRssiForAssociation = findConfig("threshold_rssi_for_association")?.toInt() ?: thresholdRssiForAssociation,
                thresholdRssiForKeepingConnection = findConfig("threshold_rssi_for_keeping_connection")?.toInt() ?: thresholdRssiForKeepingConnection,
                intervalSecondsForCheckingSignalStrength = findConfig("interval_seconds_for_checking_signal_strength")?.toInt() ?: signalStrengthCheckIntervalSeconds,
                hikariPollingInterval = findConfig("hikari_polling_interval")?.toInt() ?: hikariPollingInterval,
                checkReachabilityUrl = findConfig("check_reachability_url") ?: internetConnectionCheckUrl,
                judgeEndpointUrl = findConfig("judge_endpoint_url") ?: wifiCloudUrl,
                hikariStationPollApi = findConfig("hikaristation_poll_api") ?: hikariStPollUrl,
                mapSearchShort = findConfig("map_search_short")?.toInt() ?: mapSearchShort,
                mapSearchLong = findConfig("map_search_long")?.toInt() ?: mapSearchLong,
                mapSearchLimit = findConfig("map_search_limit")?.toInt() ?: mapSearchLimit,
                bssidActiveDay = findConfig("bssid_active_day")?.toInt() ?: bssidActiveDay,
                bssidResetFlg = findConfig("bssid_reset_flg")?.let{ it.toInt() == 1 } ?: false,
                locationLogEndTime = findConfig("location_log_end_time")?.toInt(),
                locationLogInterval = findConfig("location_log_interval")?.toInt(),
                throughputCoolTime = findConfig("throughput_cool_time")?.toInt() ?: throughputCoolTime,
                supportMovieStartDate = findConfig("support_movie_start_date") ?: "",
                supportMovieEndDate = findConfig("support_movie_end_date") ?: ""
            )
        } else null

        // Only these eight values are persisted; with a null response each is reset to its
        // resource default, which overwrites anything stored earlier.
        preferences.edit()
            .putInt("INTERVAL_SECONDS_FOR_CHECKING_CONNECTIVITY", config?.intervalSecondsForCheckingConnectivity ?: connectivityCheckIntervalSeconds)
            .putInt("INTERVAL_SECONDS_FOR_SCANNING", config?.intervalSecondsForScanning ?: scanIntervalSeconds)
            .putBoolean("SHOULD_LIMIT_RSSI_FOR_ASSOCIATION", config?.shouldLimitRssiForAssociation ?: shouldLimitRssiForAssociation)
            .putBoolean("SHOULD_LIMIT_RSSI_FOR_KEEPING_CONNECTION", config?.shouldLimitRssiForKeepingConnection ?: shouldLimitRssiForKeepingConnection)
            .putInt("THRESHOLD_RSSI_FOR_ASSOCIATION", config?.thresholdRssiForAssociation ?: thresholdRssiForAssociation)
            .putInt("THRESHOLD_RSSI_FOR_KEEPING_CONNECTION", config?.thresholdRssiForKeepingConnection ?: thresholdRssiForKeepingConnection)
            .putInt("INTERVAL_SECONDS_FOR_CHECKING_SIGNAL_STRENGTH", config?.intervalSecondsForCheckingSignalStrength ?: signalStrengthCheckIntervalSeconds)
            .putInt("HIKARI_POLLING_INTERVAL", config?.hikariPollingInterval ?: hikariPollingInterval)
            .apply()

        // The remaining values go to UserSettings instead. With a null response each gets its
        // resource default, except bssidResetFlg, which becomes false.
        UserSettings.hikariSTPollJsonUrl = config?.hikariStationPollApi ?: hikariStPollUrl
        UserSettings.checkHtmlUrl = config?.checkReachabilityUrl ?: internetConnectionCheckUrl
        UserSettings.judgeHtmlUrl = config?.judgeEndpointUrl ?: wifiCloudUrl
        UserSettings.mapSearchShort = config?.mapSearchShort ?: mapSearchShort
        UserSettings.mapSearchLong = config?.mapSearchLong ?: mapSearchLong
        UserSettings.mapSearchLimit = config?.mapSearchLimit ?: mapSearchLimit
        UserSettings.bssidActiveDay = config?.bssidActiveDay ?: bssidActiveDay
        UserSettings.bssidResetFlg = config?.bssidResetFlg ?: false
        // AppConfig holds null here when the key was missing, so the resource value fills in at
        // this point.
        UserSettings.locationLogEndTime = config?.locationLogEndTime ?: locationLogEndTime
        UserSettings.locationLogInterval = config?.locationLogInterval ?: locationLogInterval
        UserSettings.throughputCoolTime = config?.throughputCoolTime ?: throughputCoolTime
        // These two take no default: they are null with no response and "" when the response lacks
        // the key.
        UserSettings.supportMovieStartDate = config?.supportMovieStartDate
        UserSettings.supportMovieEndDate = config?.supportMovieEndDate

        // Emitted only after apply() and every UserSettings assignment, so subscribers see the new
        // UserSettings values.
        result.onSuccess(Unit)
    }

    /**
     * RoamingSettingSaver does the Single's work and receives this repository and the flag.
     */
    override fun setRoamingEnabled(value: Boolean): Single<Unit>
            =Single.create(RoamingSettingSaver(this, value))

    /**
     * ThroughputTimeSaver does the work and receives this repository and the value, which may be
     * null.
     */
    override fun setCountryCode(value: String?): Single<Unit> =
        Single.create(ThroughputTimeSaver(this, value))

    companion object {
        const val DEFAULT_U:Int = 0x0000
    }
}
