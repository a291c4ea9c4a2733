/*
 * Turns each managed SSID into a (master ID, SSID) pair, in the set's iteration order.
 */
package app.wifi.connect

import app.wifi.ManagedSsid

object SetToPairListMapper : (Set<ManagedSsid>) -> List<Pair<Int?, String>> {
    override fun invoke(managedSsids: Set<ManagedSsid>): List<Pair<Int?, String>> =
        managedSsids.map { mSsid ->
            Pair(mSsid.ssidMasterId, mSsid.ssid)
        }
}
