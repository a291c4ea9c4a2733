package app.support

import android.content.Context

// The permission checks of ContextKt in the call forms the start screens and their click listeners use.

fun hasLocationPermission(context: Context): Boolean = context.hasLocationPermissions

fun hasBluetoothPermission(context: Context): Boolean = context.hasBluetoothPermissions

fun hasNotificationPermission(context: Context): Boolean = context.hasNotificationPermission

val Context.isBackgroundLocationGranted: Boolean
    get() = hasBackgroundLocation

val Context.isBluetoothPermissionGranted: Boolean
    get() = hasBluetoothPermissions

val Context.isNotificationPermissionGranted: Boolean
    get() = hasNotificationPermission
