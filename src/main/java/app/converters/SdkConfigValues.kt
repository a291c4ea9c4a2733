package app.converters

import android.content.ContentValues
import app.local.content.LocalSdkConfigData

/** The SdkConfig row (columns of BeaconDatabaseHelper) for the config. */
fun LocalSdkConfigData.toContentValues(): ContentValues = ContentValues().apply {
    put("_id", id)
    put("is_security_mode", isSecurityMode)
    put("is_detect_shared_beacon", isDetectSharedBeacon)
    put("is_terms_agreed", isTermsAgreed)
    put("is_agreement_not_required", isAgreementNotRequired)
    put("disable_behavior_log", disableBehaviorLog)
    put("scan_duration", scanDuration)
    put("scan_interval", scanInterval)
    put("geofence_duration", geofenceDuration)
    put("geofence_interval", geofenceInterval)
    put("locationlog_interval", locationLogInterval)
    put("correct_imm", correctImm)
    put("correct_near", correctNear)
    put("scan_by_distance_interval", scanByDistanceInterval)
    put("get_status_interval", getStatusInterval)
    put("disable_realtime_sendlogs", disableRealtimeSendlogs)
    put("max_number_of_logs", maxNumberOfLogs)
    put("disable_location_on_exitlog", disableLocationOnExitLog)
    put("ble_scan_mode", bleScanMode)
    put("location_priority", locationPriority)
    put("location_interval_millis", locationIntervalMillis)
    put("location_fastest_interval_millis", locationFastestIntervalMillis)
    put("send_logs_interval", sendLogsInterval)
    put("update_beacons_interval", updateBeaconsInterval)
    put("disable_unlisted_beacon_inquiries", disableUnlistedBeaconInquiries)
    put("conditional_content_request_interval", conditionalContentRequestInterval)
    put("conditional_content_location_valid_period", conditionalContentLocationValidPeriod)
    put("enable_debug_mode", enableDebugMode)
    put("beacon_list_json", beaconListJson)
    put("location_min_update_distance_meters", locationMinUpdateDistanceMeters)
    put("record_useragent_flg", recordUseragentFlg)
    put("record_location_stay_log", recordLocationStayLog)
    put("geofence_reenter_interval", geofenceReenterInterval)
}
