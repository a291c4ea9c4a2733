/*
 * Read-only view of a managed SSID that includes an optional expiry date.
 */
package app.wifi

import java.util.Date

interface ManagedSsidInfo {
  val autoConnectionAvailable: Boolean
  val expiryDate: java.util.Date?
  val lastConnectionCountOverDate: Date?
  val ssidMasterId: Int
}
