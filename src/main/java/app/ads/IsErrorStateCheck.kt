/*
 * True only for FluxActionBase.BooleanAction, the type CastToErrorState casts to.
 */
package app.ads

import app.action.FluxActionBase
import app.flux.FluxAction

object IsErrorStateCheck : (FluxAction) -> Boolean {
  override fun invoke(p1: FluxAction) = p1 is FluxActionBase.BooleanAction
}
