/*
 * Context extensions that read app and device state: the installed version name, runtime
 * permission checks adjusted per API level, the Wi-Fi change app-op and whether location services
 * are on. Helpers also open a URL and build an app-settings intent. Each property queries the
 * system on every read, and nothing is cached.
 */
package app.support

import android.Manifest
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import logging.Logger
import app.util.ArrayUtils

val Context.appVersionName: String
    get() {
        val packageManager = packageManager

        try {
            // Returns an empty string when the package has no versionName; "0.0.0" is returned
            // only when the lookup throws NameNotFoundException.
            return packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.log("NameNotFoundException : $e")
        }

        return "0.0.0"
    }

/**
 * Checks run against the context argument, not the receiver; below Android 10 background location
 * counts as granted, since that permission does not exist there.
 */
fun Context.hasFineAndBackgroundLocation(context: Context): Boolean {
    val fineGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val backgroundGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    return fineGranted && backgroundGranted
}

val Context.hasBackgroundLocation: Boolean
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED

val Context.hasBasicLocationPermissions: Boolean
    get() = ArrayUtils.locationPermissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Android 13 and up needs both BLUETOOTH_CONNECT and BLUETOOTH_SCAN, Android 12 needs only
 * BLUETOOTH_SCAN, and older versions need no runtime grant, so the result is true.
 */
val Context.hasBluetoothPermissions: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
            }
            else -> true
        }
    }

/**
 * Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and the errored mode that the no-throw
 * check returns all give false.
 */
val Context.isWifiStateChangeAllowed: Boolean
    get() {
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.unsafeCheckOpNoThrow(
            "android:change_wifi_state",
            Process.myUid(),
            packageName
        ) == AppOpsManager.MODE_ALLOWED
    }

val Context.isLocationServiceEnabled: Boolean
    get() = (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled

val Context.hasNotificationPermission: Boolean
    get() = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

/**
 * Android 10 exactly uses the locationPermissionsQ list; every other level falls back to
 * hasBasicLocationPermissions.
 */
val Context.hasLocationPermissions: Boolean
    get() = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
        ArrayUtils.locationPermissionsQ.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    } else {
        hasBasicLocationPermissions
    }

/**
 * If no activity can handle the URL, the failure is logged instead of thrown.
 */
fun Context.openUrl(url: String): Any? =
    try {
        Uri.parse(url)?.let {
            startActivity(Intent(Intent.ACTION_VIEW, it))
        }
    } catch (e: ActivityNotFoundException) {
        Log.e("ContextExtension", "This URL is invalid")
    }

/**
 * NEW_TASK allows launching from a non-activity context; CLEAR_TASK clears the target task first,
 * so settings open on a fresh task.
 */
fun appDetailsIntent(context: Context): Intent =
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        "package:${context.packageName}".toUri()
    ).apply {
        flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
