/*
 * Room entity for SDK settings in SdkConfigData: feature flags, scan, geofence, location and
 * logging intervals, a log count limit and a beacon list held as a JSON string.
 */
package app.local.content

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "SdkConfigData"
)
/**
 * The primary key defaults to 1, so every instance built without an id maps to the same row. Most
 * fields are var so a loaded copy can be changed in place before it is written back, but
 * isTermsAgreed and geofenceReenterInterval are val and change only through copy(). By their
 * names, locationIntervalMillis 180000 and locationFastestIntervalMillis 120000 are 3 and 2
 * minutes.
 */
data class LocalSdkConfigData(

    @PrimaryKey
    val id: Int = 1,

    var isSecurityMode: Boolean = false,
    var isDetectSharedBeacon: Boolean = false,
    val isTermsAgreed: Boolean = true,
    var isAgreementNotRequired: Boolean = false,
    var disableBehaviorLog: Boolean = false,
    var scanDuration: Int = 20,
    var scanInterval: Int = 5,
    var geofenceDuration: Int = 300,
    var geofenceInterval: Int = 5,
    var locationLogInterval: Int = 300,
    var correctImm: Double = 0.0,
    var correctNear: Double = 0.0,
    var scanByDistanceInterval: Long = 0,
    var getStatusInterval: Int = 600,
    var disableRealtimeSendlogs: Boolean = false,
    var maxNumberOfLogs: Int = 1000,
    var disableLocationOnExitLog: Boolean = false,
    var bleScanMode: Int = 0,
    var locationPriority: Int = 104,
    var locationIntervalMillis: Long = 180000,
    var locationFastestIntervalMillis: Long = 120000,
    var sendLogsInterval: Long = 0,
    var updateBeaconsInterval: Long = 0,
    var disableUnlistedBeaconInquiries: Boolean = false,
    var conditionalContentRequestInterval: Long = 0,
    var conditionalContentLocationValidPeriod: Int = 0,
    var enableDebugMode: Int = 0,
    var beaconListJson: String = "",
    var locationMinUpdateDistanceMeters: Double = 0.0,
    var recordUseragentFlg: Int = 0,
    var recordLocationStayLog: Int = 1,
    val geofenceReenterInterval: Int = 0

)
