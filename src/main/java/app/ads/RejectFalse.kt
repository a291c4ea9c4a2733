/*
 * Yields false for every ResetAction, whatever its contents.
 */
package app.ads

import app.action.ConnectionAction

object RejectFalse : (ConnectionAction.ResetAction) -> Boolean {
  override fun invoke(p1: ConnectionAction.ResetAction) = false
}
