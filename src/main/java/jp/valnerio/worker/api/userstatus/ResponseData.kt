/*
 * Holds one flat, immutable record of numeric values (mostly Int, some Long and Double) as a
 * Kotlin data class with no logic of its own, so any defaults or range checks must happen where
 * instances are built or read.
 */
package jp.valnerio.worker.api.userstatus

/**
 * All 37 properties are non-nullable vals with no defaults, so every value must be supplied at
 * construction; equals, hashCode, toString, copy and componentN are generated from all of them in
 * declaration order.
 */
data class ResponseData(
    val userStatus: Int,
    val enableSecurityMode: Int,
    val enableDetectSharedBeacon: Int,
    val scanInterval: Int,
    val scanDuration: Int,
    val agreementNotRequired: Int,
    val correctImm: Double,
    val correctNear: Double,
    val locationLogInterval: Int,
    val disableBehaviorLog: Int,
    val locationActivityType: Int,
    val locationDistanceFilter: Int,
    val locationDesiredAccuracy: Int,
    val locationPauseLocation: Int,
    val disableBgScanBeacon: Int,
    val disableRealtimeSendLogs: Int,
    val scanByDistanceInterval: Long,
    val getStatusInterval: Int,
    val geoFenceInterval: Int,
    val geoFenceDuration: Int,
    val wakeupMode: Int,
    val wakeupRegionRadius: Double,
    val maxNumberOfLogs: Int,
    val disableLocationOnExitLog: Int,
    val bleScanMode: Int,
    val locationPriority: Int,
    val locationIntervalMillis: Long,
    val locationFastestIntervalMillis: Long,
    val sendLogsInterval: Long,
    val updateBeaconsInterval: Long,
    val disableUnlistedBeaconInquiries: Int,
    val conditionalContentRequestInterval: Long,
    val conditionalContentLocationValidPeriod: Int,
    val enableDebugMode: Int,
    val locationMinUpdateDistanceMeters: Double,
    val recordUseragentFlg: Int,
    val recordLocationStayLog: Int
)
