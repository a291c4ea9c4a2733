package androidx.activity

import android.content.ContentValues
import location.lastLocationSingle
import app.local.content.LocalBeaconGroup
import app.local.content.LocalUserStatus

/**
 * Constants holder of the beacon / geofence / push-content SDK (the class R8 merged under this name).
 * URLs point at this machine; the SDK's backend is reached there.
 */
object z_2 {
    private const val BASE = "http://localhost:8091/api/"

    // Endpoints
    const val l = BASE + "apikey"
    const val j = BASE + "beacons"
    const val n = BASE + "userstatus"
    const val o = BASE + "devicetoken"
    const val p = BASE + "terms"
    const val r = BASE + "conditionalcontent"
    const val t = BASE + "contentsendlimit"
    const val u = BASE + "extrainfo"
    const val v = BASE + "contentinfo"
    const val s = BASE + "sendlogs"
    const val notifiedContentUrl = BASE + "notifiedcontents"
    const val DOWNLOADGROUPS_API = BASE + "downloadgroups"
    const val APIKEY_WILDCARD_BEACON = BASE + "wildcardbeacon"

    // Basic auth for the endpoints
    const val w = "bbsdk"
    const val x = "bbsdk"

    // WorkManager tag on all SDK work
    const val d0 = "jp.valnerio.lib.work"

    // Notification channels: old (deleted), content, foreground BLE scan
    const val a0 = "jp.valnerio.channel.old"
    const val b0 = "jp.valnerio.channel.content"
    const val c0 = "jp.valnerio.channel.scan"

    // Preferences file and keys: beacon range, beacon-list interval, last notification time
    const val T = "jp.valnerio.lib.prefs"
    const val U = "beacon_range"
    const val V = "beacon_list_interval"
    const val Z = "last_notification_time"
    const val prefKeyName = "jp.valnerio.notifiedcontent"
    const val responseKey = "jp.valnerio.notifiedcontent.response"

    // Dialog argument keys: message, style
    const val X = "key.bb.dialog.message"
    const val Y = "key.bb.dialog.style"

    // Placeholder replaced by the user id in content URLs
    const val e0 = "{bb_user_id}"

    // Content-send-limit batch size
    const val K = 20

    // Periodic work interval, download-groups interval, minimum gap for periodic tasks (ms)
    const val I = 15 * 60 * 1000L
    const val J = 60 * 60 * 1000L
    const val H = 60 * 1000L

    // Default beacon-list interval (s)
    const val E = 30 * 60L

    // Pending (unqueried) beacon expiry since first / last detection
    const val A = 10 * 60 * 1000L
    const val B = 60 * 1000L

    // Beacon exit timeout; wildcard-beacon cleanup age (ms)
    const val y = 60 * 1000L
    const val z = 24 * 60 * 60 * 1000L

    // Proximity distance thresholds (m) and codes
    const val C = 0.5
    const val D = 3.0
    const val M = 1
    const val N = 2
    const val O = 3

    // Placeholder MAC address
    const val P = "00:00:00:00:00:00"

    // Failure reasons: no reply (network error; the workers' text for a missing body), periodic work failure
    const val Q = "response.body is null."
    const val R = "periodic work failed"

    // Geofence accuracy threshold (m)
    const val G = 100f

    // Distance moved (m) after which geofences are refreshed
    const val M_UPDATE_GEOFENCES = 500.0

    /** The BeaconGroup row (columns of BeaconDatabaseHelper) for a group. */
    fun u(group: LocalBeaconGroup): ContentValues = ContentValues().apply {
        put("_id", group.id)
        put("name", group.name)
        put("type", group.type)
        put("extra_info", group.extraInfo)
        put("content_id_list", group.contentIdList.joinToString(","))
        put("usergroup_id_list", group.userGroupIdList.joinToString(","))
        put("conditional_content_id_list", group.conditionalContentIdList.joinToString(","))
    }

    /** The UserStatus row (columns of BeaconDatabaseHelper) for a status. */
    fun v(s: LocalUserStatus): ContentValues = ContentValues().apply {
        put("_id", s.recordId)
        put("last_lon", s.lastLon)
        put("last_lat", s.lastLat)
        put("last_alt", s.lastAlt)
        put("last_accuracy", s.lastAccuracy)
        put("location_time", s.locationTime)
        put("range_id", s.rangeId)
        put("beacon_update_lon", s.beaconUpdateLon)
        put("beacon_update_lat", s.beaconUpdateLat)
        put("last_location_request_time", s.lastLocationRequestTime)
        put("last_scan_start_time", s.lastScanStartTime)
        put("last_check_exit_time", s.lastCheckExitTime)
        put("last_check_user_status_time", s.lastCheckUserStatusTime)
        put("last_beacon_list_update_time", s.lastBeaconListUpdateTime)
        put("user_status", s.userStatus)
        put("apikey_authorized", s.apikeyAuthorized)
        put("last_verticalAccuracy", s.lastVerticalAccuracy)
        put("last_send_logs_time", s.lastSendLogsTime)
        put("location_distance_threshold", s.locationDistanceThreshold)
        put("mask_beacon_id", s.maskBeaconId)
        put("mask_rssi", s.maskRssi)
        put("attribute_params", s.attributeParams)
        put("updating_beaconlist", s.updatingBeaconlist)
        put("last_sdk_version", s.lastSdkVersion)
        put("last_geofence_start_time", s.lastGeofenceStartTime)
        put("sendlog_error_count", s.sendlogErrorCount)
        put("appset_id", s.appsetId)
        put("changed_extra", s.changedExtra)
        put("downloadgroups_expires", s.downloadgroupsExpires)
        put("content_send_limit_expires", s.contentSendLimitExpires)
        put("last_check_dlgeofence_lat", s.lastCheckDlgeofenceLat)
        put("last_check_dlgeofence_lng", s.lastCheckDlgeofenceLng)
    }

    /** The last known location of the client (None when there is none). */
    @JvmStatic
    fun A(client: location.LocationProviderClient) = client.lastLocationSingle()
}
