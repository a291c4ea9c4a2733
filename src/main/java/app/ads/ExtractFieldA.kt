/*
 * Returns the scanned SSIDs of a ScannedNetworks result, typed loosely as Any.
 */
package app.ads

import app.connection.AuthResult

object ExtractFieldA : (AuthResult.ScannedNetworks) -> Any {
  override fun invoke(p1: AuthResult.ScannedNetworks) = p1.scannedSSIDs
}
