package app.ads

import app.connection.AuthResult
import option.toOptional

/**
 * Turns the rejection cause into an Option (None for null).
 */
object WrapSetForEntity : (AuthResult.Rejected) -> Any {
  override fun invoke(p1: AuthResult.Rejected) = p1.cause.toOptional()
}
