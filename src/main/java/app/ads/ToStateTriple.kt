/*
 * Repacks a ConnectionTypeChanged state into a Triple of connection type, connection name and
 * connection info.
 */
package app.ads

import app.config.InternetConnectionType
import app.wifi.state.WifiSettingsState.ConnectionTypeChanged
import network.ConnectionInfo

object ToStateTriple : (ConnectionTypeChanged) -> Triple<InternetConnectionType, String?, ConnectionInfo?> {

  override fun invoke(p1: ConnectionTypeChanged): Triple<InternetConnectionType, String?, ConnectionInfo?> {
    val ssid = p1.connectionName
    val connectionInfo = p1.connectionInfo
    val internetConnectionType = p1.internetConnectionType
    // The order is type, name, info, and name and info stay nullable, unlike the non-null triples
    // FallbackCompare takes.
    return Triple(internetConnectionType, ssid, connectionInfo)
  }
}
