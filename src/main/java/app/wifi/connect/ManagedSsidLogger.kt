/*
 * Logs the managed SSID list of code and name pairs, or null.
 */
package app.wifi.connect

import logging.Logger

object ManagedSsidLogger : (List<Pair<Int?, String>>?) -> Unit {
    override fun invoke(managedSsids: List<Pair<Int?, String>>?) {
        Logger.log("managedSSIDs: $managedSsids")
    }
}
