package app.util

import android.Manifest

/**
 * Permission sets the location checks test.
 */
object ArrayUtils {
    val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** On Android 10 background location is granted together with the foreground one. */
    val locationPermissionsQ = locationPermissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION

    /** What reading the Wi-Fi scan results needs. */
    val requiredPermissions = locationPermissions

    /** Who may hear a fragment's result, in the order given (target fragment, parent, activity); absent ones left out. */
    fun callbackCandidates(vararg candidates: Any?): List<Any> = candidates.filterNotNull()
}
