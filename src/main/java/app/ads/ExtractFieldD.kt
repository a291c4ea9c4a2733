/*
 * Returns the status of an ErrorStatus result, widened to the Any type.
 */
package app.ads

import app.connection.AuthResult

object ExtractFieldD : (AuthResult.ErrorStatus) -> Any {
  override fun invoke(p1: AuthResult.ErrorStatus) = p1.status
}
