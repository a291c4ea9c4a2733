package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.permission.LocationPermission

internal fun hasPermission(context : Context, permission : String) : Boolean{
    val selfPermission = ContextCompat.checkSelfPermission(context,permission)

    if ( selfPermission == PackageManager.PERMISSION_GRANTED ) {
        return true
    }
    return false
}

internal fun getLocationPermissionLevel(context : Context) : LocationPermission {

    val backgroundLocation = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    val fineLocation = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

    // ALWAYS needs both background and fine location. Background without fine, or coarse only,
    // yields NOT.
    if (backgroundLocation && fineLocation) {
        return LocationPermission.ALWAYS
    }
    if (fineLocation) {
        return LocationPermission.USING_APP
    }
    return LocationPermission.NOT
}
