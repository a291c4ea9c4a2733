/*
 * Returns the enabled flag of a ToggleOffAction as is, without inverting it.
 */
package app.ads

import app.action.ConnectionAction

object ExtractPairField : (ConnectionAction.ToggleOffAction) -> Boolean {
  override fun invoke(p1: ConnectionAction.ToggleOffAction) = p1.enabled
}
