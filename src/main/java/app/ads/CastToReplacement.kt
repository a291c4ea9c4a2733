/*
 * Downcasts to SignUpAction.DataAction; other actions throw ClassCastException, and
 * IsReplacementCheck tests it.
 */
package app.ads

import app.signup.SignUpAction
import app.flux.FluxAction

object CastToReplacement : (FluxAction) -> SignUpAction.DataAction {
  override fun invoke(it: FluxAction): SignUpAction.DataAction = it as SignUpAction.DataAction
}
