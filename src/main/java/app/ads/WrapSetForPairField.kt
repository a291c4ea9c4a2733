package app.ads

import app.connection.AuthResult
import usergroup.UserGroupMapper

/**
 * Turns the attempt count into a set via UserGroupMapper.toSet.
 */
object WrapSetForPairField : (AuthResult.Attempts) -> Any {
  override fun invoke(p1: AuthResult.Attempts) = UserGroupMapper.toSet(p1.count)
}
