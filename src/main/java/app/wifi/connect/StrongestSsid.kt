/*
 * Picks the SSID with the highest RSSI, taking the first one on ties, and passes it to
 * UserGroupMapper.optionOf. An empty list passes null.
 */
package app.wifi.connect

import option.Option
import util.UserGroupMapper
import wifi.ScannedSsid

object StrongestSsid : (List<ScannedSsid>) -> Option<String> {
    override fun invoke(scannedSSIDs: List<ScannedSsid>): Option<String> {
        val strongestSsid = scannedSSIDs.maxByOrNull { it.rssi }?.ssid
        return UserGroupMapper.optionOf(strongestSsid)
    }
}
