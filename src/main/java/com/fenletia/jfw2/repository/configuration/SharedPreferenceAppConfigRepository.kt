package com.fenletia.jfw2.repository.configuration

import android.content.Context
import android.content.SharedPreferences

import com.fenletia.jw2.R

import app.settings.SettingsGateway
import app.settings.RoamingSettingSaver

import io.reactivex.Single

import app.dispatch.MultiCallback

import app.dispatch2.TaskAdapter
import app.dispatch2.TaskAdapter2
import app.dispatch2.SwitchTask
import app.dispatch2.ActionDispatcher

import app.startup.StartupTask

import app.callbacks.CallbackAdapter
import app.callbacks.TaggedAction

import app.chat.RepositoryTask
import app.chat.ThroughputTimeSaver

import app.integration.TaskDispatcher

import mobileconfig.ConfigResponse

/**
 * Implements SettingsGateway over the given preferences. The context is a plain constructor
 * parameter, so it is used only while the properties below are initialised and is not kept
 * afterwards.
 */
class SharedPreferenceAppConfigRepository (
    context: Context,
    val preferences: SharedPreferences
): SettingsGateway {
    // values read from app resources
    val connectivityCheckIntervalSeconds: Int
            = context.resources.getInteger(R.integer.interval_seconds_for_checking_connectivity)
    /**
     * Every resource value is read once, at construction, and stays fixed for this instance. A
     * missing resource throws Resources.NotFoundException, so construction fails.
     */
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
    val hikariPollingInterval: Int
            = context.resources.getInteger(R.integer.hikari_polling_interval)
    /**
     * Unlike the neighbouring values, this one is set in code and cannot be changed through
     * resources.
     */
    val flag: Boolean = true

    val internetConnectionCheckUrl: String = context.getString(R.string.internet_connection_check_url)
    val wifiCloudUrl: String = context.getString(R.string.wifi_cloud_url)
    val hikariStPollUrl: String = context.getString(R.string.hikari_st_poll_url)
    val mapSearchShort: Int = context.resources.getInteger(R.integer.map_search_short)
    val mapSearchLong: Int = context.resources.getInteger(R.integer.map_search_long)
    val mapSearchLimit: Int = context.resources.getInteger(R.integer.map_search_limit)
    val bssidActiveDay: Int = context.resources.getInteger(R.integer.bssid_active_day)
    val throughputCoolTime: Int = context.resources.getInteger(R.integer.throughput_cool_time)
    val locationLogEndTime: Int = context.resources.getInteger(R.integer.location_log_end_time)
    val locationLogInterval: Int = context.resources.getInteger(R.integer.location_log_interval)

    /**
     * Each call builds a new Single around a task that receives this repository. The integer
     * passed alongside differs per task class and must stay as given.
     */
    override fun getBackgroundSetting(): Single<Boolean> =
        Single.create(TaskDispatcher(this, 6))

    override fun getNotificationSetting(): Single<Boolean> =
        Single.create(TaskAdapter(this))

    override fun getLocationSetting(): Single<Boolean> =
        Single.create(MultiCallback(this, 5))

    override fun getAutoConnectSetting(): Single<Boolean> =
        Single.create(StartupTask (this, 3))

    override fun getSecuritySetting(): Single<String> =
        Single.create(TaskAdapter2(this, 3))

    override fun getPrivacySetting(): Single<Boolean> =
        Single.create(TaggedAction(this, 4))

    override fun getDataSaverSetting(): Single<Boolean> =
        Single.create(CallbackAdapter(this, 7))

    override fun setDnsSetting(configVersion: String): Single<Boolean> =
        Single.create(SwitchTask(3, this, configVersion))

    override fun setProxySetting(uuid: String): Single<Boolean> =
        Single.create(RepositoryTask(5, this, uuid))

    /**
     * The argument may be null and is forwarded unchanged to the task.
     */
    override fun setConnectionMode(connectivityManager: ConfigResponse?): Single<Boolean> =
        Single.create(ActionDispatcher(3, connectivityManager, this))

    override fun setRoamingEnabled(value: Boolean): Single<Boolean>
            =Single.create(RoamingSettingSaver(this, value))

    /**
     * A null country code is forwarded unchanged to the saver.
     */
    override fun setCountryCode(value: String?): Single<Unit> =
        Single.create(ThroughputTimeSaver(this, value))

    companion object {
        const val DEFAULT_U:Int = 0x0000
    }
}
