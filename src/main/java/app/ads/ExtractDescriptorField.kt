/*
 * Returns the FlagAction's enabled flag; CastToDescriptor yields this input type.
 */
package app.ads

import app.action.ConnectionAction

object ExtractDescriptorField : (ConnectionAction.FlagAction) -> Boolean {
  override fun invoke(p1: ConnectionAction.FlagAction) = p1.enabled
}
