package app.ads

import app.connection.AuthResult
import usergroup.UserGroupMapper

/**
 * Turns the retry count into a set via UserGroupMapper.toSet.
 */
object WrapSetForFieldF : (AuthResult.RetryCount) -> Any {
  override fun invoke(p1: AuthResult.RetryCount) = UserGroupMapper.toSet(p1.count)
}
