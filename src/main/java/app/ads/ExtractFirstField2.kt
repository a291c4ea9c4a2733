/*
 * Returns the enabled flag carried by a ToggleOnAction, passed through unchanged.
 */
package app.ads

import app.action.ConnectionAction

object ExtractFirstField2 : (ConnectionAction.ToggleOnAction) -> Boolean {
  override fun invoke(p1: ConnectionAction.ToggleOnAction) = p1.enabled
}
