package common

import android.content.BroadcastReceiver
import android.content.Context
import android.net.wifi.WifiInfo
import dagger.android.AndroidInjection
import network.getDecimalBssid
import network.getLocalIpAddress

/**
 * Helpers of the receivers: injection of a receiver's fields from the application's injector, and
 * the connection's BSSID (as a decimal number) and local IP address read from its WifiInfo.
 */
object AppHelper {
    fun inject(context: Context, receiver: BroadcastReceiver) = AndroidInjection.inject(receiver, context)

    /** The BSSID as a number, or null without one. */
    fun readLongValue(info: WifiInfo): Long? = info.getDecimalBssid()

    /** The local IPv4 address in dotted form, or null without one. */
    fun readStringValue(info: WifiInfo): String? = info.getLocalIpAddress()
}
