/*
 * Returns the result carried by a Success, widened to Any for callers.
 */
package app.ads

import app.connection.AuthResult

object ExtractFieldC : (AuthResult.Success) -> Any {
  override fun invoke(p1: AuthResult.Success) = p1.result
}
