/*
 * Turns an optional JSON object into a ResponseBody that holds top-level status and message
 * strings plus a ResponseData built from the nested "data" object. Every read happens in one try
 * block, so a null input or any exception during parsing yields null instead of throwing. The
 * top-level fields and each setting are read through LibraryUtil's opt helpers, chosen by the
 * setting's Int, Long or Double type.
 */
package jp.valnerio.worker.api.apikey

import org.json.JSONObject
import app.util.LibraryUtil

/**
 * As a data class it gets value equality, copy and toString over these three properties, and the
 * nested data is never null once built.
 */
data class ResponseBody(
    val status: String,
    val message: String,
    val data: ResponseData,
) {
    companion object {
        /**
         * Callers get null both for missing input and for malformed input, so a null result does
         * not tell them which one happened.
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) {
                return null
            }
            try {
                // org.json's getJSONObject throws when "data" is absent or not an object, so that
                // case reaches the catch below and returns null.
                val d = json.getJSONObject("data")
                // ResponseData takes its arguments by position, so their order must match its
                // constructor; swapping two entries of the same type still compiles but stores
                // each value in the wrong setting.
                return ResponseBody(
                    status = LibraryUtil.optString(json, "status"),
                    message = LibraryUtil.optString(json, "message"),
                    // Settings not delivered by this endpoint are passed as zero
                    data = ResponseData(
                        LibraryUtil.optLong(d, "userdevice_id"),
                        LibraryUtil.optInt(d, "enable_security_mode"),
                        LibraryUtil.optInt(d, "enable_detect_shared_beacon"),
                        LibraryUtil.optInt(d, "scan_interval"),
                        LibraryUtil.optInt(d, "scan_duration"),
                        LibraryUtil.optInt(d, "agreement_not_required"),
                        LibraryUtil.optDouble(d, "correct_imm"),
                        LibraryUtil.optDouble(d, "correct_near"),
                        LibraryUtil.optInt(d, "locationlog_interval"),
                        0,
                        0,
                        0,
                        0,
                        LibraryUtil.optInt(d, "disable_behavior_log"),
                        0,
                        LibraryUtil.optInt(d, "disable_realtime_sendlogs"),
                        LibraryUtil.optLong(d, "scan_by_distance_interval"),
                        LibraryUtil.optInt(d, "get_status_interval"),
                        LibraryUtil.optInt(d, "geofence_interval"),
                        LibraryUtil.optInt(d, "geofence_duration"),
                        0,
                        0.0,
                        LibraryUtil.optInt(d, "max_number_of_logs"),
                        LibraryUtil.optInt(d, "disable_location_on_exitlog"),
                        LibraryUtil.optInt(d, "android_ble_scan_mode"),
                        LibraryUtil.optInt(d, "android_location_priority"),
                        LibraryUtil.optLong(d, "android_location_interval_millis"),
                        LibraryUtil.optLong(d, "android_location_fastest_interval_millis"),
                        LibraryUtil.optLong(d, "send_logs_interval"),
                        LibraryUtil.optLong(d, "update_beacons_interval"),
                        LibraryUtil.optInt(d, "disable_unlisted_beacon_inquiries"),
                        LibraryUtil.optLong(d, "conditional_content_request_interval"),
                        LibraryUtil.optInt(d, "conditional_content_location_valid_period"),
                        LibraryUtil.optInt(d, "debug_flag"),
                        LibraryUtil.optDouble(d, "android_location_min_update_distance_meters"),
                        LibraryUtil.optInt(d, "record_useragent_flg"),
                        LibraryUtil.optInt(d, "record_location_stay_log"),
                    )
                )
            } catch (e: Exception) {
                // Any exception, not only a JSON error, is swallowed here and no details are kept.
                return null
            }
        }
    }
}
