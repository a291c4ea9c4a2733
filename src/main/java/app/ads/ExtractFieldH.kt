/*
 * Returns the result held by a ConnectionResult, statically widened to Any.
 */
package app.ads

import app.connection.AuthResult

object ExtractFieldH : (AuthResult.ConnectionResult) -> Any {
  override fun invoke(p1: AuthResult.ConnectionResult) = p1.result
}
