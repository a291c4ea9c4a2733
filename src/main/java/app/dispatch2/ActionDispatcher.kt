package app.dispatch2

import java.util.concurrent.Callable
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import app.chat.SessionState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.ui.top.TopPageActivity
import app.config.AppConfig
import mobileconfig.MobileConfigItem as ConfigItem
import mobileconfig.ConfigResponse
import events.ListenerList as ListenerRegistry
import app.startup.DeviceTypeHelper
import status.StatusHolder

/**
 * One object serves several callback interfaces; kind picks the branch in handleResult, and first
 * and second are cast to whatever types that branch expects, so a wrong pairing fails with
 * ClassCastException.
 */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    SingleOnSubscribe<Any>,
    Callable<Any?>,
    OnCompleteListener<ReviewInfo?>,
    ListenerRegistry.ChangeListener {

    /**
     * Records the whole iterable in the sink's event store in one call; the returned value is
     * always null.
     */
    override fun call(): Any? {
        val eventSink = first as EventSink
        val data = second as Iterable<*>
        eventSink.eventStore.record(data)
        return null
    }

    override fun invoke(obj: Any?) {
        val holder = second as StatusHolder
        // The cast throws ClassCastException for any obj that is not a SessionState.
        obj as SessionState
        val value = holder.value
    }

    override fun onComplete(task: Task<ReviewInfo?>) {
        val manager = first as ReviewManager
        val activity = second as TopPageActivity
        // A failed task or a null result ends here with no call and no error.
        if (task.isSuccessful) {
            val reviewInfo = task.result
            if (reviewInfo != null) {
                manager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener(DeviceTypeHelper(8))
            }
        }
    }

    override fun subscribe(result: SingleEmitter<Any>) {
        when (kind) {
            3 -> {
                val configResponse = first as ConfigResponse?
                val self = second as SharedPreferenceAppConfigRepository
                // Defaults are read once so the same values feed the AppConfig fallbacks, the
                // preferences and UserSettings.
                val defaultIntervalSecondsForCheckingConnectivity = self.defaultIntervalSecondsForCheckingConnectivity
                val defaultIntervalSecondsForScanning = self.defaultIntervalSecondsForScanning
                val defaultShouldLimitRssiForAssociation = self.defaultShouldLimitRssiForAssociation
                val defaultShouldLimitRssiForKeepingConnection = self.defaultShouldLimitRssiForKeepingConnection
                val defaultThresholdRssiForAssociation = self.defaultThresholdRssiForAssociation
                val defaultThresholdRssiForKeepingConnection = self.defaultThresholdRssiForKeepingConnection
                val defaultIntervalSecondsForCheckingSignalStrength = self.defaultIntervalSecondsForCheckingSignalStrength
                val defaultHikariPollingInterval = self.defaultHikariPollingInterval
                val defaultCheckInternetUrl = self.defaultCheckInternetUrl
                val defaultJudgeEndpointUrl = self.defaultJudgeEndpointUrl
                val defaultHikariStationPollApi = self.defaultHikariStationPollApi
                val defaultMapSearchShort = self.defaultMapSearchShort
                val defaultMapSearchLong = self.defaultMapSearchLong
                val defaultMapSearchLimit = self.defaultMapSearchLimit
                val defaultBssidActiveDay = self.defaultBssidActiveDay
                val defaultThroughputCoolTime = self.defaultThroughputCoolTime

                // A null response leaves config null, so every value below falls back to its
                // default.
                val config = if (configResponse != null) {
                    val list = mutableListOf<ConfigItem>()
                    list.addAll(configResponse.configItemList)
                    // Per-item entries are added before common ones, so on a duplicate key
                    // firstOrNull returns the per-item value.
                    configResponse.commonConfigItemList?.let { list.addAll(it) }
                    
                    // A key that is absent gives null, which selects the default; a non-numeric
                    // value for a numeric key throws NumberFormatException.
                    fun findConfig(key: String) = list.firstOrNull { it.key == key }?.value

                    // toBoolean yields true only for "true", ignoring case, so any other present
                    // value gives false rather than the default. bssidResetFlg is true only for
                    // the value 1, and an absent key gives false. The location log fields stay
                    // null when absent.
                    AppConfig(
                        intervalSecondsForCheckingConnectivity = findConfig("interval_seconds_for_checking_connectivity")?.toInt() ?: defaultIntervalSecondsForCheckingConnectivity,
                        intervalSecondsForScanning = findConfig("interval_seconds_for_scanning")?.toInt() ?: defaultIntervalSecondsForScanning,
                        shouldLimitRssiForAssociation = findConfig("should_limit_rssi_for_association")?.toBoolean() ?: defaultShouldLimitRssiForAssociation,
                        shouldLimitRssiForKeepingConnection = findConfig("should_limit_rssi_for_keeping_connection")?.toBoolean() ?: defaultShouldLimitRssiForKeepingConnection,
                        thresholdRssiForAssociation = findConfig("threshold_rssi_for_association")?.toInt() ?: defaultThresholdRssiForAssociation,
                        thresholdRssiForKeepingConnection = findConfig("threshold_rssi_for_keeping_connection")?.toInt() ?: defaultThresholdRssiForKeepingConnection,
                        intervalSecondsForCheckingSignalStrength = findConfig("interval_seconds_for_checking_signal_strength")?.toInt() ?: defaultIntervalSecondsForCheckingSignalStrength,
                        hikariPollingInterval = findConfig("hikari_polling_interval")?.toInt() ?: defaultHikariPollingInterval,
                        checkInternetUrl = findConfig("check_reachability_url") ?: defaultCheckInternetUrl,
                        judgeEndpointUrl = findConfig("judge_endpoint_url") ?: defaultJudgeEndpointUrl,
                        hikariStationPollApi = findConfig("hikaristation_poll_api") ?: defaultHikariStationPollApi,
                        mapSearchShort = findConfig("map_search_short")?.toInt() ?: defaultMapSearchShort,
                        mapSearchLong = findConfig("map_search_long")?.toInt() ?: defaultMapSearchLong,
                        mapSearchLimit = findConfig("map_search_limit")?.toInt() ?: defaultMapSearchLimit,
                        bssidActiveDay = findConfig("bssid_active_day")?.toInt() ?: defaultBssidActiveDay,
                        bssidResetFlg = findConfig("bssid_reset_flg")?.let{ it.toInt() == 1 } ?: false,
                        locationLogEndTime = findConfig("location_log_end_time")?.toInt(),
                        locationLogInterval = findConfig("location_log_interval")?.toInt(),
                        throughputCoolTime = findConfig("throughput_cool_time")?.toInt() ?: defaultThroughputCoolTime,
                        supportMovieStartDate = findConfig("support_movie_start_date") ?: "",
                        supportMovieEndDate = findConfig("support_movie_end_date") ?: ""
                    )
                } else null

                // Only these eight values are persisted; apply writes asynchronously, and a read
                // right after may still see the old file.
                self.preferences.edit()
                    .putInt("INTERVAL_SECONDS_FOR_CHECKING_CONNECTIVITY", config?.intervalSecondsForCheckingConnectivity ?: defaultIntervalSecondsForCheckingConnectivity)
                    .putInt("INTERVAL_SECONDS_FOR_SCANNING", config?.intervalSecondsForScanning ?: defaultIntervalSecondsForScanning)
                    .putBoolean("SHOULD_LIMIT_RSSI_FOR_ASSOCIATION", config?.shouldLimitRssiForAssociation ?: defaultShouldLimitRssiForAssociation)
                    .putBoolean("SHOULD_LIMIT_RSSI_FOR_KEEPING_CONNECTION", config?.shouldLimitRssiForKeepingConnection ?: defaultShouldLimitRssiForKeepingConnection)
                    .putInt("THRESHOLD_RSSI_FOR_ASSOCIATION", config?.thresholdRssiForAssociation ?: defaultThresholdRssiForAssociation)
                    .putInt("THRESHOLD_RSSI_FOR_KEEPING_CONNECTION", config?.thresholdRssiForKeepingConnection ?: defaultThresholdRssiForKeepingConnection)
                    .putInt("INTERVAL_SECONDS_FOR_CHECKING_SIGNAL_STRENGTH", config?.intervalSecondsForCheckingSignalStrength ?: defaultIntervalSecondsForCheckingSignalStrength)
                    .putInt("HIKARI_POLLING_INTERVAL", config?.hikariPollingInterval ?: defaultHikariPollingInterval)
                    .apply()

                // Most of these fields are held only in UserSettings and are not written to
                // preferences.
                UserSettings.checkConnectedUrl = config?.hikariStationPollApi ?: defaultHikariStationPollApi
                UserSettings.checkInternetUrl = config?.checkInternetUrl ?: defaultCheckInternetUrl
                UserSettings.judgeEntityUrl = config?.judgeEndpointUrl ?: defaultJudgeEndpointUrl
                UserSettings.searchNearbyStoreNum = config?.mapSearchShort ?: defaultMapSearchShort
                UserSettings.searchWideStoreNum = config?.mapSearchLong ?: defaultMapSearchLong
                UserSettings.searchStoreNumLimit = config?.mapSearchLimit ?: defaultMapSearchLimit
                UserSettings.bssidActiveDay = config?.bssidActiveDay ?: defaultBssidActiveDay
                UserSettings.bssidResetFlg = config?.bssidResetFlg ?: false
                UserSettings.locationLogEndTime = config?.locationLogEndTime ?: self.defaultLocationLogEndTime
                UserSettings.locationLogInterval = config?.locationLogInterval ?: self.defaultLocationLogInterval
                UserSettings.throughputCollTime = config?.throughputCoolTime ?: defaultThroughputCoolTime
                // With a response, an absent date becomes an empty string; with no response, it
                // becomes null.
                UserSettings.supportMovieStartDate = config?.supportMovieStartDate
                UserSettings.supportMovieEndDate = config?.supportMovieEndDate

                // Reached only if nothing above throws, so callers get no result on a parse
                // failure.
                result.onSuccess(Unit)
            }
        }
    }
}
