/*
 * Downcasts a FluxAction to AuthResult.Failure; any other action throws ClassCastException.
 */
package app.ads

import app.connection.AuthResult
import app.flux.FluxAction

object CastToStateA : (FluxAction) -> AuthResult.Failure {
  override fun invoke(it: FluxAction): AuthResult.Failure = it as AuthResult.Failure
}
