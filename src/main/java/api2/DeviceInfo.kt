/*
 * Exposes the device model and OS release string, read once when the object initializes.
 */
package api2

import android.os.Build

object DeviceInfo {
    val model: String = Build.MODEL
    val osVersion: String = Build.VERSION.RELEASE
}
