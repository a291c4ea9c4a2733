/*
 * True when the action is a ConfigAction, the type CastToLoadedState expects.
 */
package app.ads

import app.action.FluxActionBase
import app.flux.FluxAction

object IsLoadedCheck : (FluxAction) -> Boolean {
  override fun invoke(p1: FluxAction) = p1 is FluxActionBase.ConfigAction
}
