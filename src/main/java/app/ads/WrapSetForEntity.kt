package app.ads

import app.connection.AuthResult
import usergroup.UserGroupMapper

/**
 * Turns the rejection cause into a set via UserGroupMapper.toSet.
 */
object WrapSetForEntity : (AuthResult.Rejected) -> Any {
  override fun invoke(p1: AuthResult.Rejected) = UserGroupMapper.toSet(p1.cause)
}
