package app.startup

import app.config.AppConfig
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Loads the mobile config that setConnectionMode saved: the eight preference values, the rest
 * from UserSettings, each falling back to the repository's resource default.
 */
class StartupTask(private val repository: SharedPreferenceAppConfigRepository, private val kind: Int) :
    SingleOnSubscribe<AppConfig> {

    override fun subscribe(emitter: SingleEmitter<AppConfig>) {
        val prefs = repository.preferences
        emitter.onSuccess(AppConfig(
            intervalSecondsForCheckingConnectivity = prefs.getInt("INTERVAL_SECONDS_FOR_CHECKING_CONNECTIVITY", repository.connectivityCheckIntervalSeconds),
            intervalSecondsForScanning = prefs.getInt("INTERVAL_SECONDS_FOR_SCANNING", repository.scanIntervalSeconds),
            shouldLimitRssiForAssociation = prefs.getBoolean("SHOULD_LIMIT_RSSI_FOR_ASSOCIATION", repository.shouldLimitRssiForAssociation),
            shouldLimitRssiForKeepingConnection = prefs.getBoolean("SHOULD_LIMIT_RSSI_FOR_KEEPING_CONNECTION", repository.shouldLimitRssiForKeepingConnection),
            thresholdRssiForAssociation = prefs.getInt("THRESHOLD_RSSI_FOR_ASSOCIATION", repository.thresholdRssiForAssociation),
            thresholdRssiForKeepingConnection = prefs.getInt("THRESHOLD_RSSI_FOR_KEEPING_CONNECTION", repository.thresholdRssiForKeepingConnection),
            intervalSecondsForCheckingSignalStrength = prefs.getInt("INTERVAL_SECONDS_FOR_CHECKING_SIGNAL_STRENGTH", repository.signalStrengthCheckIntervalSeconds),
            hikariPollingInterval = prefs.getInt("HIKARI_POLLING_INTERVAL", repository.hikariPollingInterval),
            checkReachabilityUrl = UserSettings.checkHtmlUrl ?: repository.internetConnectionCheckUrl,
            judgeEndpointUrl = UserSettings.judgeHtmlUrl ?: repository.wifiCloudUrl,
            hikariStationPollApi = UserSettings.hikariSTPollJsonUrl ?: repository.hikariStPollUrl,
            mapSearchShort = UserSettings.mapSearchShort,
            mapSearchLong = UserSettings.mapSearchLong,
            mapSearchLimit = UserSettings.mapSearchLimit,
            bssidActiveDay = UserSettings.bssidActiveDay,
            bssidResetFlg = UserSettings.bssidResetFlg,
            throughputCoolTime = UserSettings.throughputCoolTime,
            locationLogEndTime = UserSettings.locationLogEndTime,
            locationLogInterval = UserSettings.locationLogInterval,
            supportMovieStartDate = UserSettings.supportMovieStartDate ?: "",
            supportMovieEndDate = UserSettings.supportMovieEndDate ?: ""
        ))
    }
}
