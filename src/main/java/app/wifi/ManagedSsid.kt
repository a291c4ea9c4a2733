/*
 * Value type for a managed SSID, with its master id and auto-connection flag.
 */
package app.wifi

import java.util.Date

data class ManagedSsid  constructor(val ssidMasterId: Int, val ssid: String, val autoConnectionAvailable: Boolean, val lastConnectionCountOverDate: Date?)
{
  /**
   * Labels its fields with names of its own, e.g. ssidMasterID and isAutoConnectionAvailable.
   */
  override fun toString() = "ManagedSSIDWithConfiguration(ssidMasterID=$ssidMasterId, ssid=$ssid, isAutoConnectionAvailable=$autoConnectionAvailable, lastConnectionCountOverDate=$lastConnectionCountOverDate)"
}
