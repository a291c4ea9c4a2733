/*
 * Processes location batches sent to this receiver with the process-updates action. It takes the
 * newest location and stores it in the user status, then refreshes geofence status and may request
 * a beacon list update. When agreement allows, it starts the location coroutine and then writes a
 * rate-limited location log row. The work runs inside goAsync, and the shared state lives in the
 * LocationManager2 singleton (the requesting flag and the two log timestamps) and in the store
 * singletons.
 */
package jp.valnerio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.activity.Constants

import com.google.android.gms.location.LocationResult

import app.geofence.GeofenceManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import valnerio.location.LocationManager2
import valnerio.location.UpdateLocationCoroutine

import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconDatabase
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore

import app.util.LibraryUtil
import app.util.goAsync

class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {

    /**
     * A null context or intent returns at once, and any other action does nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent == null || context == null){ return }
        goAsync {
            if(intent.action == "jp.valnerio.receiver.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES"){
                val locationManager = LocationManager2.getInstance(context)
                // When the manager no longer flags a request as active, location updates are
                // stopped and the incoming result is dropped.
                if (!locationManager.requesting) {
                    locationManager.stopRequestLocation()
                    return@goAsync
                }
                // extractResult gives null for an intent without a LocationResult, and in that
                // case nothing else runs.
                val location = LocationResult.extractResult(intent)?.lastLocation
                if(location != null) {
                    "BbLocationManager.onUpdateLocation() start. location:$location"

                    // These values are read before updateUserStatus below, so the distance and
                    // timing checks compare against the previously stored state.
                    var userStatus = UserStatusStore.getInstance().getUserStatus()
                    var config = SdkConfigStore.getInstance().loadConfig()
                    var settings = BbSettingsStore.getInstance().getSettings()

                    UserStatusStore.getInstance().updateUserStatus(location = location)

                    // Both coordinates at -1.0 mark that no beacon update position is stored yet,
                    // and with an interval of 0 the list is requested right away.
                    if (userStatus.beaconUpdateLat == -1.0 && userStatus.beaconUpdateLon == -1.0) {
                        // No position recorded for the last beacon list update yet
                        if (config.updateBeaconsInterval == 0L) {
                            locationManager.bbManager.updateBeaconList(1)
                        }
                    } else {
                        val lastLat = userStatus.lastCheckDlgeofenceLat
                        val lastLng = userStatus.lastCheckDlgeofenceLng
                        val distance = LibraryUtil.haversineDistance(lastLat, lastLng, location.latitude, location.longitude)
                        "distance(dlgeofence): $distance last: $lastLat,$lastLng"

                        // A move beyond M_UPDATE_GEOFENCES passes false as the last argument, and
                        // anything shorter passes true.
                        if (distance > Constants.M_UPDATE_GEOFENCES) {
                            GeofenceManager.getInstance(locationManager.context).updateGeofenceStatus(location.latitude, location.longitude, location.accuracy, false)
                        } else {
                            GeofenceManager.getInstance(locationManager.context).updateGeofenceStatus(location.latitude, location.longitude, location.accuracy, true)
                        }
                        // The check point then moves to this location, so the next distance is
                        // measured from here.
                        UserStatusStore.getInstance().updateDbLastCheckDlgeofence(location.latitude, location.longitude);

                        // The elapsed milliseconds must strictly exceed scanByDistanceInterval:
                        // with the last update at 1000, now at 61000 and an interval of 60000, the
                        // difference 60000 fails the check.
                        if (config.updateBeaconsInterval == 0L && (System.currentTimeMillis() - userStatus.lastBeaconListUpdateTime > config.scanByDistanceInterval)) {
                            // Refresh the beacon list once the user has moved far enough from the last update position
                            val diff = LibraryUtil.haversineDistance(userStatus.beaconUpdateLat, userStatus.beaconUpdateLon, location.latitude, location.longitude)
                            "distance:$diff threshold:${userStatus.locationDistanceThreshold}"
                            // updatingBeaconlist blocks a second request while one is already
                            // running.
                            if (diff > userStatus.locationDistanceThreshold && !userStatus.updatingBeaconlist) {
                                locationManager.bbManager.updateBeaconList(1)
                            }
                        }
                    }

                    if (settings.agreementTimeStamp > 0 || config.isAgreementNotRequired) {
                        // A new scope on the main dispatcher is launched without waiting, so
                        // goAsync may finish before it does.
                        CoroutineScope(Dispatchers.Main).launch {
                            UpdateLocationCoroutine(locationManager, location).run()
                        }
                    }

                    // behaviorLog-----
                    userStatus = UserStatusStore.getInstance().getUserStatus()
                    // These values are read again so that logging sees the location just stored.
                    config = SdkConfigStore.getInstance().loadConfig()
                    settings = BbSettingsStore.getInstance().getSettings()
                    if (settings.agreementTimeStamp <= 0 && !config.isAgreementNotRequired) {
                        return@goAsync
                    }
                    if (config.disableBehaviorLog) {
                        return@goAsync
                    }

                    // Integer division floors elapsed time to seconds: 29999 ms gives 29, which is
                    // below an interval of 30, so nothing is logged.
                    if ((System.currentTimeMillis() - locationManager.lastLogRegisterTimeMillis) / 1000 < config.locationLogInterval) {
                        return@goAsync
                    }

                    // Logging is skipped while no last location is stored.
                    if ((userStatus.lastLat == -1.0 && userStatus.lastLon == -1.0)) {
                        return@goAsync
                    }

                    // With stay logging off (0), a location time equal to the last logged one is
                    // skipped, so a stationary position is not logged twice.
                    if(config.recordLocationStayLog == 0 && userStatus.locationTime == locationManager.lastLocationLogTimestamp) {
                        // No change in location.
                        return@goAsync
                    }

                    // The row timestamp is stored in seconds.
                    val currentTime = System.currentTimeMillis() / 1000
                    BeaconDatabase.getInstance().insertLocationInDb(
                        userStatus.lastAlt,
                        userStatus.lastLat,
                        userStatus.lastLon,
                        userStatus.lastAccuracy,
                        userStatus.lastVerticalAccuracy,
                        currentTime
                    )
                    // Both markers are set only after the insert, so the throttle and duplicate
                    // checks refer to this row.
                    locationManager.lastLogRegisterTimeMillis = System.currentTimeMillis()
                    locationManager.lastLocationLogTimestamp = userStatus.locationTime
                }
            }
        }
    }
}
