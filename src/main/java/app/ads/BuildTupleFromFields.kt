/*
 * Maps a Redirect result to an AuthenticationResult by passing its six fields to the constructor
 * in order.
 */
package app.ads

import app.connection.AuthResult
import auth.result.AuthenticationResult

object BuildTupleFromFields : (AuthResult.Redirect) -> AuthenticationResult {
  /**
   * The arguments are positional, so their order must match the constructor's parameter order.
   */
  override fun invoke(p1: AuthResult.Redirect) = AuthenticationResult(
      p1.secure,
      p1.enabled,
      p1.ssid,
      p1.dns,
      p1.redirectUrl,
      p1.failed
  )
}
