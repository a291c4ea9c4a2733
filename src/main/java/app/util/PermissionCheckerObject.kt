package app.util

import android.content.Context
import app.permission.LocationPermission

/** The location permission check under the object name some callers use. */
internal object PermissionChecker {
    fun getLocationPermissionLevel(context: Context): LocationPermission = app.util.getLocationPermissionLevel(context)
}
