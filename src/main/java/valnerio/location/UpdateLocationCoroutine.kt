package valnerio.location

import android.location.Location

/**
 * Private to this file; returns immediately when bbManager has no application.
 */
private suspend fun LocationManager2.updateLocation(location: Location) {
    if (bbManager.application == null) return
}
