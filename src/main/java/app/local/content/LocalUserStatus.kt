package app.local.content

/**
 * _id defaults to 1. Coordinates default to -1.0 and times to 0 until they are first set.
 */
data class LocalUserStatus(
    val _id: Int = 1,
    var last_lon: Double = -1.0,
    var last_lat: Double = -1.0,
    var last_alt: Double = -1.0,
    var last_accuracy: Float = 0f,
    var location_time: Long = 0,
    val range_id: Int = 0,
    var beacon_update_lon: Double = -1.0,
    var beacon_update_lat: Double = -1.0,
    var last_location_request_time: Long = 0,
    var last_scan_start_time: Long = 0,
    val last_check_exit_time: Long = 0,
    var last_check_user_status_time: Long = 0,
    var last_beacon_list_update_time: Long = 0,
    var user_status: Int = 0,
    var apikey_authorized: Int = 0,
    var last_verticalAccuracy: Float = 0f,
    var last_send_logs_time: Long = 0,
    var location_distance_threshold: Double = 185.4,
    var mask_beacon_id: Int = 0,
    var mask_rssi: Int = 0,
    var attribute_params: String = "",
    val updating_beaconlist: Boolean = false,
    var last_sdk_version: String = "",
    var last_geofence_start_time: Long = 0,
    var sendlog_error_count: Int = 0,
    var appset_id: String = "",
    var changed_extra: Boolean = false,
    var downloadgroups_expires: Long = 0,
    var content_send_limit_expires: Int = 0,
    val last_check_dlgeofence_lat: Double = 0.0,
    val last_check_dlgeofence_lng: Double = 0.0
)
