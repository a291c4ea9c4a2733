package valnerio.location

import android.location.Location

/**
 * Private to this file; returns immediately when bbManager has no application.
 */
private suspend fun LocationManager2.updateLocation(location: Location) {
    if (bbManager.application == null) return
}

/** Hands a location update to the manager (the receiver runs it in its async block). */
internal class UpdateLocationCoroutine(private val locationManager: LocationManager2, private val location: Location) {
    suspend fun run() = locationManager.updateLocation(location)
}
