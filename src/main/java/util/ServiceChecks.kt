package util

import android.content.Context
import app.permission.LocationPermission
import app.support.isLocationServiceEnabled
import app.util.getLocationPermissionLevel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Whether the app holds a location permission ([context] asks; the second context is unused). */
fun checkLocationPermission(context: Context, @Suppress("UNUSED_PARAMETER") owner: Context): Boolean =
    getLocationPermissionLevel(context) != LocationPermission.NOT

/** Whether the device's location setting is on. */
fun checkLocationEnabled(context: Context): Boolean = context.isLocationServiceEnabled

/** Works on the I/O scheduler and delivers on the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
