/*
 * Returns the DataAction's data, which may be null, as a nullable Any.
 */
package app.ads

import app.signup.SignUpAction

object ExtractReplacementValue : (SignUpAction.DataAction) -> Any? {
  override fun invoke(p1: SignUpAction.DataAction) = p1.data
}
