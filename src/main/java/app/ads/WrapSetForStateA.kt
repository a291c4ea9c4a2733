package app.ads

import app.connection.AuthResult
import option.toOptional

/**
 * Turns the failure cause into an Option (None for null).
 */
object WrapSetForStateA : (AuthResult.Failure) -> Any {
  override fun invoke(p1: AuthResult.Failure) = p1.cause.toOptional()
}
