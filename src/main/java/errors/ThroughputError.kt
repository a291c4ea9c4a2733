package errors

/** Outcome of a throughput measurement and of its checks (cool time, Wi-Fi, SSID, retries). */
enum class ThroughputError {
    NoError,
    UnknownError,
    NotElapsedThroughputCoolTimeError,
    SSIDNotMatchingError,
    NoWifiConnectionWhenDownloadingError,
    DownloadedTenTimesNoMeasurement,
    ;

    /** The number the authorization event appends to its response code for a failed measurement. */
    val code: Int get() = ordinal
}
