/*
 * Downcasts to ConfigAction; other actions throw ClassCastException, and IsLoadedCheck tests this
 * type.
 */
package app.ads

import app.action.FluxActionBase
import app.flux.FluxAction

object CastToLoadedState : (FluxAction) -> FluxActionBase.ConfigAction {
  override fun invoke(it: FluxAction): FluxActionBase.ConfigAction = it as FluxActionBase.ConfigAction
}
