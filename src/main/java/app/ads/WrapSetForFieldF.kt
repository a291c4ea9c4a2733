package app.ads

import app.connection.AuthResult
import option.toOptional

/**
 * Turns the retry count into an Option (None for null).
 */
object WrapSetForFieldF : (AuthResult.RetryCount) -> Any {
  override fun invoke(p1: AuthResult.RetryCount) = p1.count.toOptional()
}
