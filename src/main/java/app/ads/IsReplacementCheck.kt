/*
 * True for SignUpAction.DataAction, the type CastToReplacement casts to.
 */
package app.ads

import app.signup.SignUpAction
import app.flux.FluxAction

object IsReplacementCheck : (FluxAction) -> Boolean {
  override fun invoke(p1: FluxAction) = p1 is SignUpAction.DataAction
}
