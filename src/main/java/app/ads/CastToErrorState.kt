/*
 * Downcasts to FluxActionBase.BooleanAction; other actions throw ClassCastException, and
 * IsErrorStateCheck tests this type.
 */
package app.ads

import app.action.FluxActionBase
import app.flux.FluxAction

object CastToErrorState : (FluxAction) -> FluxActionBase.BooleanAction {
  override fun invoke(it: FluxAction): FluxActionBase.BooleanAction = it as FluxActionBase.BooleanAction
}
