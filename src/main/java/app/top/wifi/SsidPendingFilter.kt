/*
 * Passes a triple only when its SSID is non-empty and its Boolean is false, and ignores the third
 * element.
 */
package app.top.wifi

import app.wifi.ManagedSsidInfo

internal object SsidPendingFilter : Function1<Triple<String, Boolean, ManagedSsidInfo>, Boolean> {
    override fun invoke(p1: Triple<String, Boolean, ManagedSsidInfo>): Boolean {
        val (ssid, isAutoConnectionDenied) = p1
        return ssid.isNotEmpty() && !isAutoConnectionDenied
    }
}
