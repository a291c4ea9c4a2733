package app.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.webkit.WebView
import androidx.activity.z_2
import androidx.core.app.NotificationManagerCompat
import app.beacon.storage.SettingsStore
import app.local.content.GeofenceInfo
import app.local.content.LocalBeaconGroup
import app.local.content.LocalTargetBeaconInfo
import app.local.content.LocalUserGroup
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
import java.net.URLDecoder
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class LibraryUtil {

    companion object {
        fun addTrackingParam(url : String): String {
            try{
                val dec = URLDecoder.decode(url, "UTF-8")
                // The whole URL is percent-decoded before replacement, so an encoded placeholder
                // still matches. The result is the decoded URL. If decoding or the settings lookup
                // throws, the input URL is returned unchanged.
                return dec.replace(z_2.e0, SettingsStore.instance.getSettings().userId.toString())
            } catch(ex : Throwable){}
            return url
        }

        fun toGroupInfo(group : LocalBeaconGroup): GroupInfo {
            return GroupInfo(
                group.id,
                group.name,
                group.type,
                group.extraInfo,
                group.contents.map{p -> p.localId},
                group.userGroups.map{p -> p.localId})
        }

        /**
         * Two uppercase hex digits of the low byte, high nibble first. Higher bits are ignored,
         * e.g. 0x1AB gives "AB".
         */
        fun toHexByte(value: Int): String {
            return String(CharArray(2) {
                Character.forDigit(((value shr (4 * (1 - it))) and 0x0f), 16)
            }).uppercase(java.util.Locale.getDefault())
        }

        fun toUserGroupInfo(userGroup : LocalUserGroup): UserGroupInfo {
            return UserGroupInfo(
                userGroup.localId,
                userGroup.name,
                userGroup.extraInfo,
                userGroup.groupId,
                userGroup.contents.map{p -> p.localId})
        }

        fun toRadians(angle: Double): Double {
            // Degrees to radians, e.g. 180 gives π.
            return Math.PI * angle / 180.0
        }

        fun filterGroupMembers(groups: List<GroupInfo>, userGroups: ArrayList<UserGroupInfo>, contents: List<ContentInfo>){
            val contentIds = contents.map { it.contentId }
            val userGoupIds = userGroups.map { it.id }
            groups.forEach{
                // Prunes each group in place, keeping only IDs present in the given lists. Groups
                // left with no members are still kept.
                it.contentIds = it.contentIds.filter { p -> contentIds.contains(p) }
                it.userGroupIds = it.userGroupIds.filter { p -> userGoupIds.contains(p) }
            }
        }

        fun filterEmptyUserGroups(userGroups: ArrayList<UserGroupInfo>, contents: List<ContentInfo>): ArrayList<UserGroupInfo> {
            val contentIds = contents.map { it.contentId }
            userGroups.forEach{
                it.contentIds = it.contentIds.filter { p -> contentIds.contains(p) }
            }
            // The passed user groups are also pruned in place. The returned list is new and holds
            // only groups with at least one remaining content.
            return ArrayList(userGroups.filter{ it.contentIds.isNotEmpty() })
        }

        fun getAdvertisingId(context: Context): String {
            try{
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // Returns an empty string when the ID is null, when limit ad tracking is on, or
                // when the lookup throws, including when it is called on the main thread.
                return if(info!=null && info.id!=null && !info.isLimitAdTrackingEnabled){
                    info.id
                }else{
                    ""
                }
            }catch(ex: Exception){}
            return ""
        }

        fun getBatteryLevel(context: Context): Float {
            val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // A null receiver reads the last sticky battery broadcast without registering
            // anything. The result is a fraction, e.g. level 50 over scale 100 gives 0.5. It is
            // -1f when no broadcast is available.
            return context.registerReceiver(null, intentFilter)?.let { intent ->
                intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)/
                        intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()
            } ?: -1f
        }

        // Haversine formula using the equatorial earth radius in meters
        fun haversineDistance(latA:Double, lngA:Double, latB:Double, lngB:Double): Double {
            val radLatA = toRadians(latA)
            val radLngA = toRadians(lngA)
            val radLatB = toRadians(latB)
            val radLngB = toRadians(lngB)
            // Central angle = 2·asin(√(sin²(Δlat/2) + cos latA·cos latB·sin²(Δlng/2))). One degree
            // of longitude along the equator is 0.017453 rad × 6378137 ≈ 111319 m.
            val radian = 2 * asin(sqrt(sin((radLatA - radLatB) / 2).pow(2.0) +
                    cos(radLatA) * cos(radLatB) * sin((radLngA - radLngB) / 2).pow(2.0)))
            return 6378137.0 * radian
        }

        fun joinGroupIds(geofence : GeofenceInfo): String {
            // Comma-separated IDs with no trailing comma. An empty list gives "".
            return geofence.groups.map { g -> g.id.toString() }.joinToString(separator = ",") { it }
        }

        fun joinEntryIds(beacon : LocalTargetBeaconInfo): String {
            return beacon.groups.map { g -> g.id.toString() }.joinToString(separator = ",") { it }
        }

        fun optBoolean(jsonObject: JSONObject, name: String): Boolean {
            // Returns the default for a missing key or JSON null. A present value of the wrong
            // type still throws, unlike JSONObject.optBoolean.
            return if (jsonObject.isNull(name)) false else jsonObject.getBoolean(name)
        }
        fun optDouble(jsonObject: JSONObject, name: String): Double {
            return if (jsonObject.isNull(name)) 0.0 else jsonObject.getDouble(name)
        }
        fun optInt(jsonObject: JSONObject, name: String): Int {
            return if (jsonObject.isNull(name)) 0 else jsonObject.getInt(name)
        }
        fun optLong(jsonObject: JSONObject, name: String): Long {
            return if (jsonObject.isNull(name)) 0 else jsonObject.getLong(name)
        }
        fun optString(jsonObject: JSONObject, name: String): String {
            return if (jsonObject.isNull(name)) "" else jsonObject.getString(name)
        }

        fun getDeviceModel(): String {
            return Build.MANUFACTURER + " " + Build.MODEL
        }

        fun getNotificationImportance(context: Context, channelId: String): Int{
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = notificationManager.getNotificationChannel(channelId)

            // Returns 1 only if the app's notifications are enabled and the channel exists with
            // importance other than NONE, otherwise 0.
            return if (NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                (notificationChannel != null && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE)){
                1
            }else{
                0
            }
        }

        fun getTodayDateKey(): String {
            // The key always uses Japan time, whatever the device zone, so 20:00 UTC already
            // counts as the next day.
            val jst = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
            val year = jst.get(Calendar.YEAR)
            val month = jst.get(Calendar.MONTH) + 1 // 月は0始まりのため+1
            val day = jst.get(Calendar.DAY_OF_MONTH)
            // Zero-padded year, month and day with no separators.
            return String.format("%04d%02d%02d", year, month, day)
        }

        fun rssiToProximity(rssi: Int, txPower: Int): Int {
            val distance = rssiToDistance(rssi, txPower)
            String.format(
                "rssi:%d  txPower:%d  distance:%f  [%s]",
                rssi,
                txPower,
                distance,
                when {
                    distance < z_2.C -> "Immediate"
                    distance < z_2.D -> "Near"
                    else -> "Far"
                }
            )

            // The thresholds are tested in order. z_2.C must be below z_2.D, or z_2.N can never be
            // returned.
            return when {
                distance < z_2.C -> z_2.M
                distance < z_2.D -> z_2.N
                else -> z_2.O
            }
        }

        fun rssiToDistance(rssi: Int, txPower: Int): Double {
            // Distance is 10^((txPower − rssi)/20). With txPower −59 and rssi −79 it is 10^1 = 10,
            // and it is 1 when rssi equals txPower.
            return 10.0.pow((txPower - rssi) / 20.0)
        }

        fun parseTimeToMinutes(hhmm: String): Int {
            val parts = hhmm.split(":")
            if (parts.size != 2) return -1
            val h = parts[0].toIntOrNull() ?: return -1
            val m = parts[1].toIntOrNull() ?: return -1
            // Hours and minutes are not range-checked: "09:30" gives 570 and "25:70" gives 1570.
            // Malformed input gives -1.
            return h * 60 + m
        }

        fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)

            // Requires VALIDATED, so a connected network that has not passed validation counts as
            // unavailable.
            return capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        fun matchesProximity(requiredProximity: Int, rssi: Int, txPower: Int): Boolean {
            rssiToProximity(rssi, txPower)
            // A required proximity of zero accepts any signal.
            if (requiredProximity == 0) return true

            val currentProximity = rssiToProximity(rssi, txPower)

            // Each required level also accepts every band tested before it in rssiToProximity.
            // Unknown required values reject.
            return when (requiredProximity) {
                z_2.M ->
                    currentProximity == z_2.M
                z_2.N ->
                    currentProximity == z_2.M ||
                            currentProximity == z_2.N
                z_2.O ->
                    currentProximity == z_2.M ||
                            currentProximity == z_2.N ||
                            currentProximity == z_2.O
                else -> false
            }
        }

        fun formatUuid(uuid: String): String {
            val uuidUpper = uuid.uppercase(Locale.getDefault())
            // Only a 32-character string is split 8-4-4-4-12. Each insert offset already counts
            // the dashes added before it. Other lengths are only uppercased.
            return if (uuidUpper.length == 32) {
                StringBuilder(uuidUpper).apply {
                    insert(8, "-")
                    insert(13, "-")
                    insert(18, "-")
                    insert(23, "-")
                }.toString()
            } else {
                uuidUpper
            }
        }

        internal suspend fun getUserAgent(context: Context): String {
            var ua = ""
            // Off the main thread, the call suspends until the main dispatcher has built the
            // WebView.
            if(Looper.getMainLooper().thread == Thread.currentThread()){
                val webView = WebView(context)
                ua = webView.settings.userAgentString
                webView.destroy()
            }else{
                // WebView must be created on the main thread
                ua = CoroutineScope(Dispatchers.Main).async {
                    val webView = WebView(context)
                    webView.settings.userAgentString.also { webView.destroy() }
                }.await()
            }
            return ua
        }

    }
}
