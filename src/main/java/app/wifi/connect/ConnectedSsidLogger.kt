/*
 * Writes the connected SSID option to the log in its string form, null included.
 */
package app.wifi.connect

import logging.Logger
import option.Option
import wifi.ConnectedSsid

object ConnectedSsidLogger : (Option<ConnectedSsid>?) -> Unit {
    override fun invoke(connectedSsid: Option<ConnectedSsid>?) {
        Logger.log("connectedSSID: $connectedSsid")
    }
}
