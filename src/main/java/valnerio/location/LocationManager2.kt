/*
 * Starts and stops fused-provider location updates, which arrive as broadcasts to
 * LocationUpdatesBroadcastReceiver. The requesting flag and the app's permission level guard the
 * start. startRequestLocation builds a LocationRequest from the stored SDK config.
 * stopRequestLocation removes updates using a PendingIntent built the same way, so the two match.
 * Both record the current time as lastLocationRequestTime in UserStatusStore, moving that write to
 * an IO coroutine when called on the main thread.
 */
package valnerio.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import app.beacon.model.BbNotificationCode as BbErrorCode
import app.beacon.model.LocationPermission
import app.beacon.preference.LongPreference
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.util.getLocationPermissionLevel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import jp.valnerio.manager.BbManager
import jp.valnerio.receiver.LocationUpdatesBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LocationManager2(internal val context: Context) {

    /**
     * Default shared preferences that back the two persisted timestamps below.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val locationClient = LocationServices.getFusedLocationProviderClient(context)

    private val lastLogRegisterTimePref = LongPreference(preferences, "key.bb.manager.location.lastLogRegisterTimeMillis")
    /**
     * Reading or assigning this property goes through lastLogRegisterTimePref, so the value is
     * stored under that preference key.
     */
    internal var lastLogRegisterTimeMillis: Long by lastLogRegisterTimePref

    private val lastLocationLogTimePref = LongPreference(preferences, "key.bb.manager.location.lastLocationLogTimestamp")
    internal var lastLocationLogTimestamp: Long by lastLocationLogTimePref

    internal val bbManager: BbManager = BbManager.getInstance(context)

    /**
     * SupervisorJob keeps one failed status write launched here from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Holds the last request built by startRequestLocation and stays null until the first
     * successful start; stopping does not clear it.
     */
    internal var locationRequest: LocationRequest? = null

    /**
     * True from a successful start until stopRequestLocation, so repeated starts do not register
     * twice.
     */
    internal var requesting = false

    /**
     * Start location update.
     */
    fun startRequestLocation() {
        if (requesting) return

        // Only the NOT level blocks. The app is notified and requesting stays false, so a later
        // call can retry.
        if (getLocationPermissionLevel(context) == LocationPermission.NOT) {
            bbManager.sendNotificationToApp(BbErrorCode.BB_ERROR_PERMISSION_DENIED, "Permission denied (ACCESS_FINE_LOCATION)")
            return
        }
        // Set before registering, so a second call during this one returns at the guard above.
        requesting = true
        val config = SdkConfigStore.getInstance().loadConfig()
        val builder = LocationRequest.Builder(config.locationIntervalMillis)
        builder.setPriority(config.locationPriority)
        builder.setMinUpdateIntervalMillis(config.locationFastestIntervalMillis)
        // The config holds the distance in a non-Float type, and the builder takes a Float.
        builder.setMinUpdateDistanceMeters(config.locationMinUpdateDistanceMeters.toFloat())
        val request = builder.build()
        locationRequest = request
        // Updates are delivered through the PendingIntent as broadcasts rather than a callback, so
        // no Looper is passed.
        locationClient.requestLocationUpdates(request, getPendingIntent())

        // On the main thread the write is launched on the IO scope and returns at once; on any
        // other thread it runs inline before the method returns.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            scope.launch {
                UserStatusStore.getInstance().updateUserStatus(lastLocationRequestTime = System.currentTimeMillis())
            }
        } else {
            UserStatusStore.getInstance().updateUserStatus(lastLocationRequestTime = System.currentTimeMillis())
        }
    }

    /**
     * Stop actively requesting location updates.
     */
    fun stopRequestLocation() {
        // Removal matches the registration because getPendingIntent rebuilds an equivalent intent
        // (same receiver, action and request code 0). It runs even if no request is active.
        locationClient.removeLocationUpdates(getPendingIntent())
        requesting = false

        // Stopping also stamps lastLocationRequestTime, with the same thread rule as starting.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            scope.launch {
                UserStatusStore.getInstance().updateUserStatus(lastLocationRequestTime = System.currentTimeMillis())
            }
        } else {
            UserStatusStore.getInstance().updateUserStatus(lastLocationRequestTime = System.currentTimeMillis())
        }
    }

    // Broadcast delivered to LocationUpdatesBroadcastReceiver with each location update
    private fun getPendingIntent(): PendingIntent {
        val intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
        intent.action = "jp.valnerio.receiver.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES"
        // FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent. FLAG_MUTABLE lets the
        // location service add the location extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    companion object {

        private var instance: LocationManager2? = null

        /**
         * The context from the first call is kept for the instance's life; contexts passed later
         * are ignored.
         */
        fun getInstance(context: Context): LocationManager2 {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LocationManager2(context)
                    }
                }
            }
            return instance as LocationManager2
        }
    }
}
