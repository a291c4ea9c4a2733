/*
 * Downcasts a FluxAction to FlagAction; any other action throws ClassCastException.
 */
package app.ads

import app.action.ConnectionAction
import app.flux.FluxAction

object CastToDescriptor : (FluxAction) -> ConnectionAction.FlagAction {
  override fun invoke(it: FluxAction): ConnectionAction.FlagAction = it as ConnectionAction.FlagAction
}
