package app.ads

import app.connection.AuthResult
import usergroup.UserGroupMapper

/**
 * Turns the failure cause into a set via UserGroupMapper.toSet.
 */
object WrapSetForStateA : (AuthResult.Failure) -> Any {
  override fun invoke(p1: AuthResult.Failure) = UserGroupMapper.toSet(p1.cause)
}
