package app.ads

import app.connection.AuthResult
import option.toOptional

/**
 * Turns the attempt count into an Option (None for null).
 */
object WrapSetForPairField : (AuthResult.Attempts) -> Any {
  override fun invoke(p1: AuthResult.Attempts) = p1.count.toOptional()
}
