/*
 * Holds the app's tuning values as one immutable record: check and scan intervals, RSSI thresholds
 * with flags that switch them on, endpoint strings, map search sizes and support movie dates.
 */
package app.config

/**
 * The two location log fields are the only nullable ones, so callers must handle their absence.
 */
data class AppConfig(
    val intervalSecondsForCheckingConnectivity: Int,
    val intervalSecondsForScanning: Int,
    val shouldLimitRssiForAssociation: Boolean,
    val shouldLimitRssiForKeepingConnection: Boolean,
    val thresholdRssiForAssociation: Int,
    val thresholdRssiForKeepingConnection: Int,
    val intervalSecondsForCheckingSignalStrength: Int,
    val hikariPollingInterval: Int,
    val checkReachabilityUrl: String,
    val judgeEndpointUrl: String,
    val hikariStationPollApi: String,
    val mapSearchShort: Int,
    val mapSearchLong: Int,
    val mapSearchLimit: Int,
    val bssidActiveDay: Int,
    val bssidResetFlg: Boolean,
    val throughputCoolTime: Int,
    val locationLogEndTime: Int?,
    val locationLogInterval: Int?,
    val supportMovieStartDate: String,
    val supportMovieEndDate: String,
)
