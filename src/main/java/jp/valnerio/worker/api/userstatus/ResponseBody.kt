/*
 * Parses a JSON reply into a ResponseBody made of top-level status and message strings plus a
 * ResponseData built from a nested "data" object. The single entry point, fromJson, reads each
 * setting from "data" with the LibraryUtil helper that matches its numeric type. Several
 * ResponseData fields are fixed at zero rather than read. Any failure during parsing yields null,
 * so callers must check the result before use.
 */
package jp.valnerio.worker.api.userstatus

import org.json.JSONObject
import app.util.LibraryUtil

/**
 * As a data class, equality, hashCode, toString and copy are generated from these three
 * properties, so two parsed replies with the same content compare equal.
 */
data class ResponseBody (
        val status: String,
        val message: String,
        val data: ResponseData
) {
    /**
     * The factory sits in the companion object so callers can write ResponseBody.fromJson(json)
     * without an existing instance.
     */
    companion object {
        // Returns null when the input is null or any field cannot be parsed
        fun fromJson(json: JSONObject?): ResponseBody? {
            // The early return handles null input, so the code below can treat json as non-null.
            json ?: return null
            return try {
                // With org.json, getJSONObject throws when "data" is missing or is not an object.
                // That exception is caught below, so a reply without a data section gives null
                // rather than a ResponseBody with empty settings.
                val responseData = json.getJSONObject("data")
                // Most JSON keys map from snake_case to the camelCase property, but some do not:
                // "debug_flag" fills enableDebugMode, and "android_"-prefixed keys such as
                // "android_ble_scan_mode" fill unprefixed properties such as bleScanMode. The
                // helper used for each field (optInt, optLong or optDouble) must match the
                // declared type in ResponseData.
                ResponseBody(
                        status = LibraryUtil.optString(json, "status"),
                        message = LibraryUtil.optString(json, "message"),
                        data = ResponseData(
                                userStatus = LibraryUtil.optInt(responseData, "user_status"),
                                enableSecurityMode = LibraryUtil.optInt(responseData, "enable_security_mode"),
                                enableDetectSharedBeacon = LibraryUtil.optInt(responseData, "enable_detect_shared_beacon"),
                                scanInterval = LibraryUtil.optInt(responseData, "scan_interval"),
                                scanDuration = LibraryUtil.optInt(responseData, "scan_duration"),
                                agreementNotRequired = LibraryUtil.optInt(responseData, "agreement_not_required"),
                                correctImm = LibraryUtil.optDouble(responseData, "correct_imm"),
                                correctNear = LibraryUtil.optDouble(responseData, "correct_near"),
                                locationLogInterval = LibraryUtil.optInt(responseData, "locationlog_interval"),
                                disableBehaviorLog = LibraryUtil.optInt(responseData, "disable_behavior_log"),
                                // Settings not delivered by this endpoint are passed as zero
                                locationActivityType = 0,
                                locationDistanceFilter = 0,
                                locationDesiredAccuracy = 0,
                                locationPauseLocation = 0,
                                disableBgScanBeacon = 0,
                                wakeupMode = 0,
                                wakeupRegionRadius = 0.0,
                                disableRealtimeSendLogs = LibraryUtil.optInt(responseData, "disable_realtime_sendlogs"),
                                scanByDistanceInterval = LibraryUtil.optLong(responseData, "scan_by_distance_interval"),
                                getStatusInterval = LibraryUtil.optInt(responseData, "get_status_interval"),
                                geoFenceInterval = LibraryUtil.optInt(responseData, "geofence_interval"),
                                geoFenceDuration = LibraryUtil.optInt(responseData, "geofence_duration"),
                                maxNumberOfLogs = LibraryUtil.optInt(responseData, "max_number_of_logs"),
                                disableLocationOnExitLog = LibraryUtil.optInt(responseData, "disable_location_on_exitlog"),
                                bleScanMode = LibraryUtil.optInt(responseData, "android_ble_scan_mode"),
                                locationPriority = LibraryUtil.optInt(responseData, "android_location_priority"),
                                locationIntervalMillis = LibraryUtil.optLong(responseData, "android_location_interval_millis"),
                                locationFastestIntervalMillis = LibraryUtil.optLong(responseData, "android_location_fastest_interval_millis"),
                                sendLogsInterval = LibraryUtil.optLong(responseData, "send_logs_interval"),
                                updateBeaconsInterval = LibraryUtil.optLong(responseData, "update_beacons_interval"),
                                disableUnlistedBeaconInquiries = LibraryUtil.optInt(responseData, "disable_unlisted_beacon_inquiries"),
                                conditionalContentRequestInterval = LibraryUtil.optLong(responseData, "conditional_content_request_interval"),
                                conditionalContentLocationValidPeriod = LibraryUtil.optInt(responseData, "conditional_content_location_valid_period"),
                                locationMinUpdateDistanceMeters = LibraryUtil.optDouble(responseData, "android_location_min_update_distance_meters"),
                                enableDebugMode = LibraryUtil.optInt(responseData, "debug_flag"),
                                recordUseragentFlg = LibraryUtil.optInt(responseData, "record_useragent_flg"),
                                recordLocationStayLog = LibraryUtil.optInt(responseData, "record_location_stay_log")
                        )
                )
            } catch (e: Exception) {
                // Catching Exception turns any failure, from getJSONObject, the LibraryUtil
                // helpers or the ResponseData constructor, into null. Because of this, callers
                // cannot tell which field caused the failure.
                null
            }
        }
    }
}
