/*
 * Returns true only for a non-empty SSID whose Boolean flag is false; null input throws.
 */
package veldano

import app.wifi.ManagedSsidInfo

object HasSsidFilter : (Triple<String, Boolean, ManagedSsidInfo>?) -> Boolean {

    override fun invoke(info: Triple<String, Boolean, ManagedSsidInfo>?): Boolean {
        val ssid = info!!.first
        val recent = info.second

        return ssid.isNotEmpty() && !recent
    }
}
