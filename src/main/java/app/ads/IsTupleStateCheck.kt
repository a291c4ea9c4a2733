/*
 * True for Redirect results, the input BuildTupleFromFields turns into an AuthenticationResult.
 */
package app.ads

import app.connection.AuthResult
import app.flux.FluxAction

object IsTupleStateCheck : (FluxAction) -> Boolean {
  override fun invoke(p1: FluxAction) = p1 is AuthResult.Redirect
}
