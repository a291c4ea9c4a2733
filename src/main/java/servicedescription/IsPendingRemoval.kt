/*
 * True only when the SSID in the first slot is non-empty and the flag in the second slot is false.
 */
package servicedescription

import app.wifi.ManagedSsidInfo

object IsPendingRemoval : (Triple<String, Boolean, ManagedSsidInfo>) -> Boolean {
    override fun invoke(values: Triple<String, Boolean, ManagedSsidInfo>): Boolean {
        return values.first.isNotEmpty() && !values.second
    }
}
