package app.local.content

/**
 * recordId defaults to 1. Coordinates default to -1.0 and times to 0 until they are first set.
 */
data class LocalUserStatus(
    val recordId: Int = 1,
    var lastLon: Double = -1.0,
    var lastLat: Double = -1.0,
    var lastAlt: Double = -1.0,
    var lastAccuracy: Float = 0f,
    var locationTime: Long = 0,
    val rangeId: Int = 0,
    var beaconUpdateLon: Double = -1.0,
    var beaconUpdateLat: Double = -1.0,
    var lastLocationRequestTime: Long = 0,
    var lastScanStartTime: Long = 0,
    val lastCheckExitTime: Long = 0,
    var lastCheckUserStatusTime: Long = 0,
    var lastBeaconListUpdateTime: Long = 0,
    var userStatus: Int = 0,
    var apikeyAuthorized: Int = 0,
    var lastVerticalAccuracy: Float = 0f,
    var lastSendLogsTime: Long = 0,
    var locationDistanceThreshold: Double = 185.4,
    var maskBeaconId: Int = 0,
    var maskRssi: Int = 0,
    var attributeParams: String = "",
    val updatingBeaconlist: Boolean = false,
    var lastSdkVersion: String = "",
    var lastGeofenceStartTime: Long = 0,
    var sendlogErrorCount: Int = 0,
    var appsetId: String = "",
    var changedExtra: Boolean = false,
    var downloadgroupsExpires: Long = 0,
    var contentSendLimitExpires: Int = 0,
    var lastCheckDlgeofenceLat: Double = 0.0,
    var lastCheckDlgeofenceLng: Double = 0.0
)
