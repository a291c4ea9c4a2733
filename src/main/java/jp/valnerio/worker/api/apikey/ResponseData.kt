/*
 * Holds one read-only record of numeric settings and has no behavior of its own; every field is a
 * val, and all except userDeviceId are non-null Int, Long or Double values.
 */
package jp.valnerio.worker.api.apikey

/**
 * As a data class, equals, hashCode, toString, copy and componentN come from these constructor
 * parameters in declaration order, so inserting or reordering a field shifts destructuring
 * positions; callers must pass every value, since none has a default and only userDeviceId accepts
 * null.
 */
data class ResponseData (
        val userDeviceId: Long?,
        val enableSecurityMode: Int,
        val enableDetectSharedBeacon: Int,
        val scanInterval: Int,
        val scanDuration: Int,
        val agreementNotRequired: Int,
        val correctImm: Double,
        val correctNear: Double,
        val locationLogInterval: Int,
        val locationActivityType: Int,
        val locationDistanceFilter: Int,
        val locationDesiredAccuracy: Int,
        val locationPauseLocation: Int,
        val disableBehaviorLog: Int,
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
