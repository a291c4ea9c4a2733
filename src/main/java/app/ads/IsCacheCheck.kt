/*
 * True only for FluxActionAbstract.BooleanAction, not the FluxActionBase type of the same name.
 */
package app.ads

import app.action.FluxActionAbstract
import app.flux.FluxAction

object IsCacheCheck : (FluxAction) -> Boolean {
  override fun invoke(p1: FluxAction) = p1 is FluxActionAbstract.BooleanAction
}
